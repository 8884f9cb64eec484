package registry;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import database.DatabaseOperation;

/**
 * Several database operations queued as one, run in the order they were added.
 */
public final class MigrationBatch implements DatabaseOperation {

    public final ArrayList<DatabaseOperation> operations = new ArrayList<>();

    public void add(DatabaseOperation operation) {
        operations.add(operation);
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
