/*
 * When executed, removes the rows of the tabs table whose id equals tabId, passed as a bound
 * argument; an id with no row changes nothing.
 */
package app.store;

import android.database.sqlite.SQLiteDatabase;

import database.DatabaseOperation;

/** Deletes the saved row of one tab. */
public final class DeleteOperation implements DatabaseOperation {
    public final int tabId;

    public DeleteOperation(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public void execute(SQLiteDatabase database) {
        database.delete("tabs", "id=?", new String[] {Integer.toString(tabId)});
    }
}
