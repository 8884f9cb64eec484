/*
 * Builds the overflow popup for one download row and turns its item taps into requests to the
 * download service or a local broadcast. The row's view tag carries the download id, and every
 * handler and visibility check looks the download up again from that tag through findDownload.
 * Mode 0 uses the download menu with open, pause, resume, restart and remove items. Any other mode
 * uses the recording menu with open, stop, remove, remove-from-list and remove-with-files items.
 * getPopupMenuRes, getItemIds, canHandle and onPopupShown all branch on the same mode field, so
 * their item sets must agree.
 */
package downloadlist;

import android.content.Intent;
import android.view.View;

import app.popup.PopupHolder;

import broadcast.LocalBroadcasts;

import com.bumptech.glide.c_2;

import formats.Formats;

import valnonix.apps.vd.R;

import model.DownloadItem;

import service.DownloadServiceClient;

public final class DownloadActionsMenu extends PopupHolder implements View.OnClickListener {

    /**
     * Selects the action set: 0 for downloads, any other value for recordings. It is fixed at
     * construction.
     */
    public final int mode;
    /**
     * Row view whose tag holds the download id. The tag is read again at each action, so rebinding
     * the row to another download retargets the menu.
     */
    public final View itemView;

    public DownloadActionsMenu(View itemView, int mode) {
        super(itemView);
        this.mode = mode;
        this.itemView = itemView;
    }


    /**
     * Resolves a row tag to the service's DownloadItem through DownloadServiceClient.getDownload.
     * The tag must be a Long, or the cast throws ClassCastException. Callers treat a null result
     * as a download that no longer exists and do nothing.
     */
    public static DownloadItem findDownload(Object id) {
        new DownloadServiceClient(10);
        return DownloadServiceClient.getDownload((Long) id);
    }

    /**
     * Active means the download still exists and has neither finished nor failed.
     */
    public static boolean isDownloadActive(Object id) {
        // Looks the download up once per call, so each isDownloadActive check in onPopupShown
        // queries the service separately.
        DownloadItem download = findDownload(id);
        return download != null && !download.isFailed() && !download.isFinished();
    }

    /**
     * Sends a remove request with REMOVE_FILES_PARAM set to true. Both the remove item and the
     * remove-with-files item route here. A download that is already gone is skipped without any
     * request.
     */
    public static void removeDownload(Object id) {
        DownloadItem download = findDownload(id);
        if (download != null) {
            DownloadServiceClient downloadIntentBuilder = new DownloadServiceClient(10);
            Intent intent =
                    downloadIntentBuilder.createIntent(download, "DOWNLOAD_REMOVE_REQ");
            intent.putExtra("REMOVE_FILES_PARAM", true);
            downloadIntentBuilder.send(intent);
        }
    }

    /**
     * Returns true when menuId belongs to the current mode's action set, even if the download has
     * vanished and nothing is sent. Returning false lets other handlers take the id.
     */
    @Override
    public boolean canHandle(int menuId) {

        switch (mode) {
            case 0:
                View v = itemView;
                DownloadItem download;
                boolean consumed = true;
                if (menuId == R.id.openPageButton) {
                    download = findDownload(v.getTag());
                    if (download != null) {
                        String webPageUrl = download.pageUrl;
                        Intent broadcastIntent = new Intent("SHOW_WEB_BROWSER_MSG");
                        // URL_PARAM is attached only when c_2.E accepts the page URL. Otherwise
                        // the browser message is still broadcast, just without a URL.
                        if (c_2.E(webPageUrl)) {
                            broadcastIntent.putExtra("URL_PARAM", webPageUrl);
                        }
                        LocalBroadcasts.sendLocalBroadcast(broadcastIntent);
                    }
                } else if (menuId == R.id.pauseButton) {
                    download = findDownload(v.getTag());
                    if (download != null) {
                        DownloadServiceClient downloadIntentBuilder = new DownloadServiceClient(10);
                        downloadIntentBuilder.send(downloadIntentBuilder.createIntent(download, "DOWNLOAD_PAUSE_REQ"));
                    }
                } else if (menuId == R.id.resumeButton) {
                    download = findDownload(v.getTag());
                    if (download != null) {
                        DownloadServiceClient downloadIntentBuilder = new DownloadServiceClient(10);
                        downloadIntentBuilder.send(downloadIntentBuilder.createIntent(download, "DOWNLOAD_RESUME_REQ"));
                    }
                } else if (menuId == R.id.restartButton) {
                    download = findDownload(v.getTag());
                    if (download != null) {
                        DownloadServiceClient downloadIntentBuilder = new DownloadServiceClient(10);
                        downloadIntentBuilder.send(downloadIntentBuilder.createIntent(download, "DOWNLOAD_RESTART_REQ"));
                    }
                } else if (menuId == R.id.removeButton) {
                    removeDownload(v.getTag());
                } else {
                    // An id outside this mode's set, for example stopButton in mode 0, is reported
                    // as not consumed.
                    consumed = false;
                }
                return consumed;

            default:
                v = itemView;
                consumed = true;
                if (menuId == R.id.openPageButton) {
                    download = findDownload(v.getTag());
                    if (download != null) {
                        String webPageUrl = download.pageUrl;
                        Intent broadcastIntent = new Intent("SHOW_WEB_BROWSER_MSG");
                        if (c_2.E(webPageUrl)) {
                            broadcastIntent.putExtra("URL_PARAM", webPageUrl);
                        }
                        LocalBroadcasts.sendLocalBroadcast(broadcastIntent);
                    }
                } else if (menuId == R.id.stopButton) {
                    download = findDownload(v.getTag());
                    if (download != null) {
                        DownloadServiceClient downloadIntentBuilder = new DownloadServiceClient(10);
                        // Stop maps to DOWNLOAD_FINISH_REQ. This mode has no pause or resume
                        // items.
                        downloadIntentBuilder.send(downloadIntentBuilder.createIntent(download, "DOWNLOAD_FINISH_REQ"));
                    }
                } else if (menuId == R.id.removeButton) {
                    removeDownload(v.getTag());
                } else if (menuId == R.id.removeFromListButton) {
                    download = findDownload(v.getTag());
                    if (download != null) {
                        DownloadServiceClient downloadIntentBuilder = new DownloadServiceClient(10);
                        Intent intent =
                                downloadIntentBuilder.createIntent(download, "DOWNLOAD_REMOVE_REQ");
                        // REMOVE_FILES_PARAM false is what distinguishes this item from
                        // removeDownload, which sends true.
                        intent.putExtra("REMOVE_FILES_PARAM", false);
                        downloadIntentBuilder.send(intent);
                    }
                } else if (menuId == R.id.removeWithFilesButton) {
                    removeDownload(v.getTag());
                } else {
                    consumed = false;
                }
                return consumed;
        }

    }

    @Override
    public int getPopupMenuRes() {
        // The layout choice must match getItemIds: mode 0 gets the download menu layout and every
        // other mode gets the recording one.
        switch (mode) {
            case 0:
                return R.layout.download_vc_list_item_download_more_actions_menu;
        }
        return R.layout.download_vc_list_item_recording_more_actions_menu;
    }

    @Override
    public int[] getItemIds() {
        // These are the ids the popup wires to this listener. Each must exist in the layout from
        // getPopupMenuRes, because onPopupShown calls setVisibility on findViewById results
        // without a null check.
        switch (mode) {
            case 0:
                return new int[]{R.id.openPageButton, R.id.pauseButton, R.id.resumeButton,
                        R.id.restartButton, R.id.removeButton};
        }

        return new int[]{R.id.openPageButton, R.id.stopButton, R.id.removeButton,
                R.id.removeFromListButton, R.id.removeWithFilesButton};
    }

    @Override
    public void onPopupShown(View view) {
        // Runs each time the popup opens and hides the items that do not fit the download's
        // current state. A download the service no longer knows hides every state-dependent item.
        switch (mode) {
            case 0:
                View openPageItemView = view.findViewById(R.id.openPageButton);
                View v = itemView;
                DownloadItem download = findDownload(v.getTag());
                int i = 0;
                // Open page is offered only when pageUrl passes isHttpOrHttpsUrl.
                if (download != null && Formats.isHttpOrHttpsUrl(download.pageUrl)) {
                    i = 1;
                }
                openPageItemView.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                View pauseItemView = view.findViewById(R.id.pauseButton);
                DownloadItem download2 = findDownload(v.getTag());
                boolean pausable = false;
                // Pause is offered only while the download is queued or running.
                if (download2 != null && (download2.isQueued() || download2.isRunning())) {
                    pausable = true;
                }
                pauseItemView.setVisibility(pausable ? View.VISIBLE : View.GONE);
                View resumeItemView = view.findViewById(R.id.resumeButton);
                DownloadItem download3 = findDownload(v.getTag());
                boolean isResumable = false;
                // Resume is offered only when the download reports itself resumable.
                if (download3 != null && download3.isResumable()) {
                    isResumable = true;
                }
                resumeItemView.setVisibility(isResumable ? View.VISIBLE : View.GONE);
                View restartItemView = view.findViewById(R.id.restartButton);
                DownloadItem download4 = findDownload(v.getTag());
                boolean isRestartable = false;
                // Restart is offered only for failed downloads.
                if (download4 != null && download4.isFailed()) {
                    isRestartable = true;
                }
                restartItemView.setVisibility(isRestartable ? View.VISIBLE : View.GONE);
                return;

            default:
                openPageItemView = view.findViewById(R.id.openPageButton);
                v = itemView;
                download = findDownload(v.getTag());
                i = 0;
                if (download != null && Formats.isHttpOrHttpsUrl(download.pageUrl)) {
                    i = 1;
                }
                openPageItemView.setVisibility(i != 0 ? View.VISIBLE : View.GONE);
                // Stop and remove show only while isDownloadActive is true, and the two removal
                // variants below show only when it is false, so the two pairs never appear
                // together. For example, a finished recording shows open page (if its URL is http
                // or https), remove from list and remove with files.
                view.findViewById(R.id.stopButton)
                        .setVisibility(isDownloadActive(v.getTag()) ? View.VISIBLE : View.GONE);
                view.findViewById(R.id.removeButton)
                        .setVisibility(isDownloadActive(v.getTag()) ? View.VISIBLE : View.GONE);
                view.findViewById(R.id.removeFromListButton)
                        .setVisibility(isDownloadActive(v.getTag()) ? View.GONE : View.VISIBLE);
                view.findViewById(R.id.removeWithFilesButton)
                        .setVisibility(isDownloadActive(v.getTag()) ? View.GONE : View.VISIBLE);

        }

    }
}
