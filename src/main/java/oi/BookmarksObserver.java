package oi;

/** Told after the stored bookmarks change; may be called on any thread. */
public interface BookmarksObserver {
    void onBookmarksChanged();
}
