package database;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * An UPDATE of the rows of table that match where/whereArgs. tag is the short name the table is
 * logged under ("e" bookmark, "g" history, "i" shortcut, "m" tabs).
 */
public final class SqlStatement implements DatabaseOperation {
    public final String tag;
    public final String table;
    public final String where;
    public final String[] whereArgs;
    public final ContentValues values;

    public SqlStatement(String tag, String table, String where, String[] whereArgs, ContentValues values) {
        this.tag = tag;
        this.table = table;
        this.where = where;
        this.whereArgs = whereArgs;
        this.values = values;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        database.update(table, values, where, whereArgs);
    }
}
