/*
 * Copies the collected fields into a new DownloadItem and fills the item's derived fields on the
 * way.
 */
package app.download.dialog;

import app.http.SerializableRequest;
import extras.DownloadExtras;

/**
 * Collects what is known of found media and makes the DownloadItem.
 */
public final class DownloadItemBuilder {

    public String name;
    public String pageTitle;
    public SerializableRequest request;
    public Object source;
    public boolean audioOnly;
    public boolean autoMerge;
    public Object options;
    public long contentInfo;
    public DownloadExtras extras;

    public DownloadItem build() {
        DownloadItem item = new DownloadItem();
        item.name = name;
        item.pageTitle = pageTitle;
        item.request = request;
        item.source = source;
        // The source also serves as the listing options, so both fields name the same object.
        item.listingOptions = source;
        item.audioOnly = audioOnly;
        item.autoMerge = autoMerge;
        item.options = options;
        item.contentLength = contentInfo;
        // Extras given directly win; otherwise options is used when it is a DownloadExtras. For
        // example, extras null with DownloadExtras options gives item.extras equal to options, and
        // any other options give null.
        item.extras = extras != null ? extras : options instanceof DownloadExtras ? (DownloadExtras) options : null;
        return item;
    }
}
