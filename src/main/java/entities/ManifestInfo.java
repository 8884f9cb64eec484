package entities;

/**
 * What is kept of the manifest a DASH download came from, for the MPD written at its end: title
 * holds its minBufferTime in milliseconds, source its profiles (null when it named none).
 */
public final class ManifestInfo {

    public final long downloadId;
    public final long title;
    public final String source;

    public ManifestInfo(long downloadId, long title, String source) {
        this.downloadId = downloadId;
        this.title = title;
        this.source = source;
    }
}
