package app.download.dialog;

import java.util.List;

import app.http.SerializableRequest;

/**
 * Receives the choices made in the download dialogs and starts the download they lead to.
 */
public final class ChoiceCallback implements DownloadDialog {

    public final MediaDownloadDialogs dialogs;

    public ChoiceCallback(MediaDownloadDialogs dialogs) {
        this.dialogs = dialogs;
    }

    /** A picture size was chosen: its address is downloaded under the item's name. */
    public void select(DownloadItem item, String url) {
        DownloadItemBuilder builder = new DownloadItemBuilder();
        builder.name = item.name;
        builder.request = new SerializableRequest(url, item.request);
        builder.extras = item.extras;
        dialogs.startDownload(builder.build());
    }

    public void selectTracks(DownloadItem item, List selected) {
        dialogs.startDownloadWith(item, selected);
    }

    @Override
    public void updateItems(DownloadItem item, List selected) {
        selectTracks(item, selected);
    }
}
