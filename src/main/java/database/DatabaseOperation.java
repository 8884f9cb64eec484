/*
 * Single-method callback that performs work against a writable SQLiteDatabase.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseOperation {

    void execute(SQLiteDatabase database);
}
