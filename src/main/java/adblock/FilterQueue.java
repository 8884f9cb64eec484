package adblock;

import database.DatabaseOperationThread;

import filters.FilterJob;

import java.util.HashSet;

/**
 * The download parts still being fetched (pending) and the database queue their progress is
 * saved through (dispatcher). Changed under dblock.DatabaseLock.LOCK.
 */
public final class FilterQueue {
    public final HashSet<FilterJob> pending = new HashSet<>();
    public final DatabaseOperationThread dispatcher;

    public FilterQueue(DatabaseOperationThread dispatcher) {
        this.dispatcher = dispatcher;
    }
}
