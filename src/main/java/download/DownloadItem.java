package download;

/**
 * A download, known by its id.
 */
public interface DownloadItem {

    long getId();
}
