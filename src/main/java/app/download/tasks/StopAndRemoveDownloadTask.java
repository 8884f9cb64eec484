/*
 * Stops a download and removes every trace of it on a background thread. It aborts the task, waits
 * for its worker, and then clears the adblock-manager entry, the service's progress entry, the
 * notification and the files. Last, it broadcasts DOWNLOAD_FILES_REMOVED. If the abort or the join
 * fails, the error is logged and the cleanup still runs.
 */
package app.download.tasks;

import android.content.Intent;
import android.os.Handler;

import com.google.android.gms.internal.ads.mr;

import app.compat.CompatHelper;
import eligibility.AdblockManager;
import filesystem.FileDeleter;
import app.helpers.AppThreads;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import notifications.NotificationHelper;
import logging.Logger2;
import app.download2.DownloadTask;

public final class StopAndRemoveDownloadTask extends Thread {

    public final DownloadServiceImpl service;
    public final DownloadTask download;

    public StopAndRemoveDownloadTask(DownloadServiceImpl service, DownloadTask downloadTask) {
        super("StopAndRemoveDownloadTask");
        this.service = service;
        this.download = downloadTask;
    }

    @Override
    public final void run() {
        try {
            DownloadTask downloadTask = this.download;
            synchronized (downloadTask) {
                // The abort runs under the task's own monitor, with status 4 and error code 0.
                downloadTask.abort(4, 0);
            }
            // Waiting for the worker keeps the file deletion from racing with writes that are
            // still in progress.
            this.download.worker.join();
            this.download.getDownloadId();
        } catch (Exception e) {
            Logger2.log(e);
        }
        DownloadServiceImpl service = this.service;
        long downloadId = this.download.getDownloadId();
        AdblockManager.getInstance().removeDownload(downloadId);
        mr progressRefs = service.progressRefs;
        progressRefs.j(downloadId);
        // The notification id is the download id plus 2000, so id 5 cancels 2005; the long is cast
        // to int before the addition.
        NotificationHelper.cancel((int) downloadId + 2000);
        long removedId = this.download.getDownloadId();
        String sourceUrl = this.download.getSourceUrl();
        // touches the service and handler classes before deleting
        int status = DownloadService.status;
        Handler handler = AppThreads.handler;
        // Deletes the path returned by getSourceUrl.
        new FileDeleter(sourceUrl).delete();
        Intent intent = new Intent("DOWNLOAD_FILES_REMOVED");
        intent.putExtra("DOWNLOAD_ID_PARAM", removedId);
        CompatHelper.sendLocalBroadcast(intent);
    }
}
