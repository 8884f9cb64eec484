package service;

import android.content.Intent;

import downloads.DownloadRepository;
import launcher.ServiceLauncher;
import model.DownloadItem;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * Sends a request about one download to the download service. Kind 10 is the only one created.
 */
public final class DownloadServiceClient extends ServiceLauncher {

    public DownloadServiceClient(int kind) {
        super(kind);
    }

    /** A copy of the download as stored now, or null when there is none with that id. */
    public static DownloadItem getDownload(Long id) {
        DownloadItem item = DownloadRepository.getInstance().find(id);
        return item == null ? null : item.copy();
    }

    public Intent createIntent(DownloadItem download, String action) {
        // A request goes to the service that runs the download.
        Intent intent = new Intent(action, null, context, download.isDynamic ? recording.RecordingService.class : DownloadService.class);
        intent.putExtra("DOWNLOAD_PARAM", download);
        return intent;
    }

    public void send(Intent intent) {
        sendIntent(intent);
    }
}
