package dn;

import app.download.FileNames;
import app.download.dialog.DownloadItem;
import app.http.SerializableRequest;

/**
 * The list of download items that found media is added to: lookup by request, adding, starting
 * (queued through submit, or at once with a replacement request), listener dispatch and the store
 * the items are saved in.
 */
public abstract class DownloadItemManager {
    public Store itemStore;

    public abstract DownloadItem findItem(SerializableRequest request);

    public abstract boolean contains(SerializableRequest request);

    /** False when the item is refused. */
    public abstract boolean addItem(DownloadItem item);

    public abstract void submit(Runnable task);

    public abstract void startDownload(DownloadItem item, SerializableRequest request);

    public abstract void dispatch(Object event);

    /**
     * A file name from the name found for the media, else the page title, else "video" or
     * "audio".
     */
    public static String buildName(String name, String pageTitle, boolean isVideo) {
        String base = name != null && !name.trim().isEmpty() ? name
                : pageTitle != null && !pageTitle.trim().isEmpty() ? pageTitle
                : isVideo ? "video" : "audio";
        return FileNames.removeMarkers(base.trim());
    }

    public interface Store {
        void save();
    }
}
