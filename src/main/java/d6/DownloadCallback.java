package d6;

import app.download2.MediaDownloadTask;
import app.download3.DownloadControl;
import app.ui.wrap.MultiPurposeHolder;

/**
 * Lets the worker threads of a download report to it: bytes go to the download's progress, and
 * a failing worker stops the others.
 */
public final class DownloadCallback implements DownloadControl {

    public final MediaDownloadTask task;

    public DownloadCallback(MediaDownloadTask task) {
        this.task = task;
    }

    @Override
    public int getState() {
        return task.getStatus();
    }

    @Override
    public void addBytes(long delta) {
        task.addBytes(delta);
    }

    @Override
    public void fail() {
        for (Object worker : new java.util.ArrayList<>(task.workers)) {
            if (worker != Thread.currentThread()) {
                ((Thread) worker).interrupt();
            }
        }
    }

    @Override
    public boolean hasLostConnection() {
        return !new MultiPurposeHolder(26).isConnected();
    }

    @Override
    public boolean isStopped() {
        return task.isCancelled();
    }
}
