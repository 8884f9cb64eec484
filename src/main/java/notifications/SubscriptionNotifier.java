package notifications;

import app.download2.DownloadTask;

/**
 * Receives the downloads whose thread has ended, for the download service to take them off its
 * list and go on with the next.
 */
public interface SubscriptionNotifier {

    void onTaskEnded(DownloadTask task);

    /** Tells the manager of the task; every started task has one. */
    static void notifyTask(DownloadTask task) {
        task.manager.onTaskEnded(task);
    }
}
