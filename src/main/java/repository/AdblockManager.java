package repository;

/**
 * The app's shared stores, made on first use.
 */
public final class AdblockManager {
    private static DownloadWriter writer;
    private static BookmarkRepository bookmarks;
    private static DownloadQueue queue;

    private AdblockManager() {
    }

    public static synchronized DownloadWriter getWriter() {
        if (writer == null) {
            writer = new DownloadWriter();
        }
        return writer;
    }

    public static synchronized BookmarkRepository getBookmarkRepository() {
        if (bookmarks == null) {
            bookmarks = new BookmarkRepository();
        }
        return bookmarks;
    }

    public static synchronized DownloadQueue getDownloadQueue() {
        if (queue == null) {
            queue = new DownloadQueue();
        }
        return queue;
    }
}
