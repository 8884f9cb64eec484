package downloads;

/**
 * One stream of a download before it is stored under the download's id.
 */
public final class DownloadRecord {
    public int type;
    public String name;
    public int index;
    public int segments;
    public long size;
    public int status;
    public String path;
}
