package t4;

import android.database.sqlite.SQLiteDatabase;

/**
 * A database that schema code runs statements on.
 */
public final class b_2 {
    public final SQLiteDatabase db;

    public b_2(SQLiteDatabase db) {
        this.db = db;
    }

    /** Runs one SQL statement that returns no rows. */
    public void i(String sql) {
        db.execSQL(sql);
    }
}
