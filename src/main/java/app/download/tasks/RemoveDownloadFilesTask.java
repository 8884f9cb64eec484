/*
 * Deletes the files at a given path on a background thread and then sends a local
 * DOWNLOAD_FILES_REMOVED broadcast carrying the download id. Listeners hear about the removal only
 * after the deletion call has returned.
 */
package app.download.tasks;

import android.content.Intent;
import android.os.Handler;

import app.compat.CompatHelper;
import filesystem.FileDeleter;
import app.helpers.AppThreads;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

public final class RemoveDownloadFilesTask extends Thread {

    public final DownloadServiceImpl service;
    public final long downloadId;
    public final String filePath;

    public RemoveDownloadFilesTask(DownloadServiceImpl service, long downloadId, String filePath) {
        // The thread name makes the task easy to find in thread dumps.
        super("RemoveDownloadFilesTask");
        this.service = service;
        this.downloadId = downloadId;
        this.filePath = filePath;
    }

    @Override
    public final void run() {
        long downloadId = this.downloadId;
        String filePath = this.filePath;
        // touches the service and handler classes before deleting
        int status = DownloadService.status;
        Handler handler = AppThreads.handler;
        // Deletion comes before the broadcast, so receivers never see the files still present.
        new FileDeleter(filePath).delete();
        Intent intent = new Intent("DOWNLOAD_FILES_REMOVED");
        intent.putExtra("DOWNLOAD_ID_PARAM", downloadId);
        CompatHelper.sendLocalBroadcast(intent);
    }
}
