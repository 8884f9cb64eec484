package app.download3;

import app.pool.LongRange;

/**
 * A thread that moves the bytes of a download, or a part of it, and reports how it ended.
 */
public abstract class DownloadWorker extends Thread {

    /**
     * Set when the worker gave up on its way of fetching (a server that ignores byte ranges), so
     * that the download may try again over one connection.
     */
    public boolean stopped = false;

    public DownloadWorker(String name) {
        super(name);
    }

    public abstract boolean hasError();

    public abstract LongRange getResult();

    public abstract boolean canStart();
}
