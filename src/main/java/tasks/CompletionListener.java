/*
 * A callback handed the PendingTask once that task has completed.
 */
package tasks;

import app.tasks.PendingTask;

public interface CompletionListener {
    void onTaskCompleted(PendingTask task);
}
