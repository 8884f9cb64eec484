package database;

/** Hands database writes to the database operation thread, which runs them in order. */
public final class BatchWriter {
    public void execute(DatabaseOperation operation) {
        DatabaseOperationThread.getInstance().enqueue(operation);
    }
}
