package t4;

import android.database.sqlite.SQLiteDatabase;

/**
 * A database that schema code runs statements on.
 */
public final class SqlDatabase {
    public final SQLiteDatabase db;

    public SqlDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    /** Runs one SQL statement that returns no rows. */
    public void i(String sql) {
        db.execSQL(sql);
    }
}
