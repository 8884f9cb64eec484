/*
 * Carries one history entry to the table when execute is given the database. Any kind other than 0
 * takes the insert path, not only 1.
 */
package app.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.records.HistoryEntry;
import database.DatabaseOperation;

/**
 * Writes one history row: kind 1 inserts the entry (replacing a row with the same date and url),
 * kind 0 deletes it.
 */
public final class MigrationBatch implements DatabaseOperation {
    public final HistoryEntry entry;
    public final int kind;

    public MigrationBatch(HistoryEntry entry, int kind) {
        this.entry = entry.copy();
        this.kind = kind;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        if (kind == 0) {
            // Matches on date and url only, so every row with that pair is removed, whatever its
            // name or dateTime.
            database.delete("history", "date=? AND url=?", new String[] {Long.toString(entry.date), entry.url});
            return;
        }
        ContentValues values = new ContentValues(4);
        values.put("name", entry.name);
        values.put("url", entry.url);
        values.put("date", entry.date);
        values.put("dateTime", entry.dateTime);
        // On a constraint conflict, the old row is replaced instead of the insert failing.
        database.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
