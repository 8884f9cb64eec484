/*
 * Static accessors for the bookmark, history, tab-state and download stores. getInstance,
 * getBookmarkRepository and bookmarks are aliases, as are getHistoryRepository and history. The
 * segment and manifest stores are built on first request and then reused.
 */
package ki;

import app.store.HistoryRepository;
import app.store.TabStateStore;

/**
 * Entry point to the browser's stored data: bookmarks, history and saved tabs.
 */
public abstract class AdblockManager {
    public static BookmarkRepository getInstance() {
        return BookmarkRepository.getInstance();
    }

    public static BookmarkRepository getBookmarkRepository() {
        return BookmarkRepository.getInstance();
    }

    public static BookmarkRepository bookmarks() {
        return BookmarkRepository.getInstance();
    }

    public static HistoryRepository getHistoryRepository() {
        return HistoryRepository.getInstance();
    }

    public static HistoryRepository history() {
        return HistoryRepository.getInstance();
    }

    public static TabStateStore getTabStateStore() {
        return TabStateStore.getInstance();
    }

    // Download stores (download rows, parts of multi-part downloads, DASH manifest details).
    private static SegmentStore segmentStore;
    private static ImmutableCollection manifestStore;

    /**
     * Taken from the repository's getInstance on each call rather than held in a field here.
     */
    public static downloads.DownloadRepository downloads() {
        return downloads.DownloadRepository.getInstance();
    }

    /**
     * Synchronized on the class, so concurrent first calls build one store; both lazy stores share
     * this lock.
     */
    public static synchronized SegmentStore segmentRanges() {
        if (segmentStore == null) {
            segmentStore = new SegmentStore();
        }
        return segmentStore;
    }

    public static synchronized ImmutableCollection manifestInfo() {
        if (manifestStore == null) {
            manifestStore = new ImmutableCollection();
        }
        return manifestStore;
    }
}
