/*
 * add collects operations, and execute runs them one after another on the same database;
 * hasStatements lets a caller skip an empty batch.
 */
package database;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/** Database operations that are written together, in the order they were added. */
public final class MigrationBatch implements DatabaseOperation {
    public final ArrayList<DatabaseOperation> operations = new ArrayList<>();

    public void add(DatabaseOperation operation) {
        operations.add(operation);
    }

    public boolean hasStatements() {
        return !operations.isEmpty();
    }

    @Override
    public void execute(SQLiteDatabase database) {
        // An operation that throws stops those after it.
        for (DatabaseOperation operation : operations) {
            operation.execute(database);
        }
    }
}
