package repository;

/**
 * The app's shared stores, made on first use.
 */
public final class AdblockManager {
    private static DownloadWriter writer;
    private static DownloadQueue queue;

    private AdblockManager() {
    }

    public static synchronized DownloadWriter getWriter() {
        if (writer == null) {
            writer = new DownloadWriter();
        }
        return writer;
    }

    /** The app's one bookmark store, the one the bookmarks screen shows. */
    public static ki.BookmarkRepository getBookmarkRepository() {
        return ki.BookmarkRepository.getInstance();
    }

    public static synchronized DownloadQueue getDownloadQueue() {
        if (queue == null) {
            queue = new DownloadQueue();
        }
        return queue;
    }
}
