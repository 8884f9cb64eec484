/*
 * Aborts a download on a background thread, with the status and error code the caller gives, and
 * waits for its worker to end. It then drops the download's entry from the service's progress
 * references. Its files and notification are left in place.
 */
package app.download.tasks;

import logging.Logger2;
import app.download2.DownloadTask;

public final class StopDownloadTask extends Thread {

    public final DownloadServiceImpl service;
    public final DownloadTask download;
    public final int status;
    public final int errorCode;

    public StopDownloadTask(DownloadServiceImpl service, DownloadTask downloadTask, int status, int errorCode) {
        super("StopDownloadTask");
        this.service = service;
        this.download = downloadTask;
        this.status = status;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        int errorCode = this.errorCode;
        int status = this.status;
        DownloadTask download = this.download;
        try {
            download.abort(status, errorCode);
            download.worker.join();
            download.getDownloadId();
        } catch (Exception e) {
            Logger2.log(e);
        }
        DownloadServiceImpl service = this.service;
        // This runs even when the abort or the join threw, because that exception is caught and
        // logged above.
        service.progressRefs.j(download.getDownloadId());
    }
}
