package storage;

import android.database.sqlite.SQLiteDatabase;

import app.session.TabInfo;
import database.DatabaseOperation;

/** Writes one saved tab's row, replacing an older row of the same tab. */
public final class SaveTabOperation implements DatabaseOperation {
    public final TabInfo row;

    public SaveTabOperation(TabInfo row) {
        this.row = row;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        database.insertWithOnConflict("tabs", null, this.row.toValues(), SQLiteDatabase.CONFLICT_REPLACE);
    }
}
