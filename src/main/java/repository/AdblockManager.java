package repository;

/**
 * The app's shared stores, made on first use.
 */
public final class AdblockManager {
    private static DownloadWriter writer;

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

    /** The app's start-page shortcuts, for a bookmarks file to be written from or read into. */
    public static DownloadQueue getDownloadQueue() {
        return DownloadQueue.ofShortcuts(database.DownloadQueue.getInstance());
    }
}
