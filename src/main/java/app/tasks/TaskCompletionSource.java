/*
 * Lets a producer finish one PendingTask, which consumers obtain through getTask.
 */
package app.tasks;

/**
 * The producer side of a PendingTask.
 */
public final class TaskCompletionSource {
    public final PendingTask task = new PendingTask();

    public PendingTask getTask() {
        return task;
    }

    public void setResult(Object value) {
        task.setResult(value);
    }

    /**
     * Returns false if the task was already finished; setResult discards that answer.
     */
    public boolean trySetResult(Object value) {
        return task.setResult(value);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
