package storage;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import app.records.HistoryEntry;
import database.DatabaseOperation;

/**
 * Database operations run together, in the order added. Made with a history entry it holds the
 * write of that entry (kind 1 inserts it, kind 0 deletes it).
 */
public final class MigrationBatch implements DatabaseOperation {

    public final ArrayList<DatabaseOperation> operations = new ArrayList<>();

    public MigrationBatch() {
    }

    public MigrationBatch(HistoryEntry entry, int kind) {
        operations.add(new app.store.MigrationBatch(entry, kind));
    }

    public void add(DatabaseOperation operation) {
        operations.add(operation);
    }

    public boolean hasItems() {
        return !operations.isEmpty();
    }

    public boolean hasOperations() {
        return !operations.isEmpty();
    }

    @Override
    public void execute(SQLiteDatabase database) {
        for (DatabaseOperation operation : operations) {
            operation.execute(database);
        }
    }
}
