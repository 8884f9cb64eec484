package repository;

import entities.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks, in insertion order, with the listeners told of each batch of changes.
 */
public final class BookmarkRepository {
    public final ArrayList<Bookmark> store = new ArrayList<>();
    public final ChangeSet.Listeners listeners = new ChangeSet.Listeners();
    public int version;

    public synchronized void insert(Bookmark bookmark) {
        store.add(bookmark);
    }

    public synchronized List<Bookmark> getBookmarks() {
        return new ArrayList<>(store);
    }

    /** Marks the store as changed since it was last read. */
    public synchronized void notifyChanged() {
        version++;
    }
}
