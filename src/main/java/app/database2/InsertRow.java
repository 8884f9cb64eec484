/*
 * Inserts one row of column values into a table, replacing any row it conflicts with, and keeps
 * the new row's id for the caller to read after execute.
 */
package app.database2;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;

import java.util.Objects;

public final class InsertRow implements DatabaseOperation {

    public final String tableName;
    public final ContentValues values;
    public long insertedId;

    public InsertRow(String tableName, ContentValues values) {

        this.tableName = tableName;
        this.values = values;
        // Stays -1 until execute runs; SQLite's insert also yields -1 when it fails, so -1
        // afterwards means no row was inserted.
        this.insertedId = -1L;
    }

    @Override
    public final void execute(SQLiteDatabase database) {

        String t = tableName;
        ContentValues v = values;
        // 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that clashes on a unique or primary key
        // is removed before the new one goes in.
        int conflictAlgo = 5;
        insertedId = database.insertWithOnConflict(t, null, v, conflictAlgo);
        if (insertedId == -1L) {
            Objects.toString(v);
        }
    }
}
