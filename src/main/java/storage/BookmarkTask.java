/*
 * Wraps one bookmark row write as a database operation, using the bookmark.copy() taken when the
 * task is built. Kind 0 deletes the row by id; any other kind writes all five columns.
 */
package storage;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;
import ul.Bookmark;

/**
 * Writes one bookmark row: kind 1 inserts it (replacing a row with the same id), kind 0 deletes
 * it.
 */
public final class BookmarkTask implements DatabaseOperation {

    public final Bookmark bookmark;
    public final int kind;

    public BookmarkTask(Bookmark bookmark, int kind) {
        this.bookmark = bookmark.copy();
        this.kind = kind;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        if (kind == 0) {
            database.delete("bookmark", "id=?", new String[]{Long.toString(bookmark.id)});
            return;
        }
        ContentValues values = new ContentValues(5);
        values.put("id", bookmark.id);
        values.put("name", bookmark.title);
        values.put("url", bookmark.url);
        // A null icon name is written as an empty string.
        values.put("iconFileName", bookmark.iconFileName == null ? "" : bookmark.iconFileName);
        values.put("orderNumber", bookmark.position);
        // REPLACE removes a row already holding a conflicting key, such as the same id, so this
        // insert also updates.
        database.insertWithOnConflict("bookmark", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
