package app.dialogs;

/**
 * One folder move the storage choice asks for: from the download directory (appId) to the chosen
 * place (url), and whether the gallery is to be told.
 */
public final class StorageEntry {

    public String appId;
    public String url;
    public boolean fileUpdateGallery;
}
