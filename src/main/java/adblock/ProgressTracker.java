package adblock;

import java.util.HashMap;

/**
 * Progress (done, total) of downloads kept in memory between saves, by download id.
 */
public final class ProgressTracker {
    public final HashMap<Long, long[]> values = new HashMap<>();

    public synchronized boolean contains(long id) {
        return values.containsKey(id);
    }

    public synchronized long[] get(long id) {
        long[] value = values.get(id);
        return value == null ? null : value.clone();
    }

    public synchronized void put(long id, long[] progress) {
        values.put(id, progress);
    }

    public synchronized void remove(long id) {
        values.remove(id);
    }
}
