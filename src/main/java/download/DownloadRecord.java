package download;

/**
 * The download with the given id.
 */
public final class DownloadRecord implements DownloadItem {

    public final long id;

    public DownloadRecord(long id) {
        this.id = id;
    }

    @Override
    public long getId() {
        return id;
    }
}
