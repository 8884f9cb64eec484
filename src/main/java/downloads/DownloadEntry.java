package downloads;

/**
 * One stream of a download as stored: the download's id, the stream's type, name, index, segment
 * count, size, status and file path.
 */
public final class DownloadEntry {
    public final long itemId;
    public final int type;
    public final String name;
    public final int index;
    public final int segments;
    public final long size;
    public final int status;
    public final String path;

    public DownloadEntry(long itemId, int type, String name, int index, int segments, long size, int status, String path) {
        this.itemId = itemId;
        this.type = type;
        this.name = name;
        this.index = index;
        this.segments = segments;
        this.size = size;
        this.status = status;
        this.path = path;
    }
}
