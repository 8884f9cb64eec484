/*
 * When run with a database, overwrites four columns of one bookmark row from the Bookmark's fields
 * as they are at that moment.
 */
package database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import ul.Bookmark;

/** Writes a bookmark's name, url, icon file and position to its row. */
public final class BookmarkUpdate implements DatabaseOperation {
    public final Bookmark bookmark;

    public BookmarkUpdate(Bookmark bookmark) {
        this.bookmark = bookmark;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        ContentValues values = new ContentValues(4);
        values.put("name", bookmark.title);
        values.put("url", bookmark.url);
        values.put("iconFileName", bookmark.iconFileName);
        values.put("orderNumber", bookmark.position);
        // The row is chosen by id, passed as a bound string argument; if no row has that id,
        // nothing changes.
        database.update("bookmark", values, "id=?", new String[] {Long.toString(bookmark.id)});
    }
}
