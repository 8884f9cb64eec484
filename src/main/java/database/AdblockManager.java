package database;

import java.util.concurrent.atomic.AtomicReference;

import ki.BookmarkRepository;

/**
 * Entry point to the start page's stored data. instance holds the shortcut store once it has
 * been read; until then callers read it off the main thread.
 */
public abstract class AdblockManager {
    public static final AtomicReference<DownloadQueue> instance = new AtomicReference<>();

    public static DownloadQueue getShortcutRepository() {
        DownloadQueue queue = DownloadQueue.getInstance();
        instance.set(queue);
        return queue;
    }

    public static BookmarkRepository getBookmarkRepository() {
        return BookmarkRepository.getInstance();
    }
}
