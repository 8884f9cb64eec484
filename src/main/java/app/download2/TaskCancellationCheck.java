/*
 * Adapts a MediaDownloadTask to Cancellable, so a fetch counts as cancelled as soon as the task's
 * status is anything other than 1, whether it was aborted, failed or finished.
 */
package app.download2;

import app.network.fetch.Cancellable;

public final class TaskCancellationCheck implements Cancellable {
    public final MediaDownloadTask task;

    public TaskCancellationCheck(MediaDownloadTask download) {
        this.task = download;
    }

    @Override
    public boolean isCancelled() {
        return task.getStatus() != 1;
    }
}
