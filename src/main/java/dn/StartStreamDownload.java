package dn;

import app.download.dialog.DownloadItem;

/**
 * Starts the download of a new item for a stream with the item's own request.
 */
public final class StartStreamDownload implements Runnable {
    public final DownloadItemManager manager;
    public final DownloadItem item;

    public StartStreamDownload(DownloadItemManager manager, DownloadItem item) {
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        manager.startDownload(item, item.request);
    }
}
