package entities;

/**
 * The source manifest a download came from: its title and address.
 */
public final class ManifestInfo {

    public final long downloadId;
    public final String title;
    public final String source;

    public ManifestInfo(long downloadId, String title, String source) {
        this.downloadId = downloadId;
        this.title = title;
        this.source = source;
    }
}
