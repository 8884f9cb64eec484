package repository;

import ul.Bookmark;

/**
 * One change of a store: kind 1 is an insert.
 */
public final class BookmarkChange {
    public final Bookmark item;
    public final int kind;

    public BookmarkChange(Bookmark item, int kind) {
        this.item = item;
        this.kind = kind;
    }
}
