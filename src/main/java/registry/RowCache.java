package registry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The in-memory copy of a table's rows; callers hold DatabaseLock.LOCK around each use.
 */
public final class RowCache {

    public final HashMap<Object, Object> entries = new HashMap<>();

    public boolean contains(Object row) {
        return entries.containsKey(row);
    }

    public void add(Object row) {
        entries.put(row, row);
    }

    /** Replaces the stored copy of an equal row. */
    public void update(Object row) {
        entries.remove(row);
        entries.put(row, row);
    }

    public void remove(Object row) {
        entries.remove(row);
    }

    /** The rows of one download. */
    public ArrayList get(long id) {
        ArrayList rows = new ArrayList<>();
        for (Object row : entries.keySet()) {
            if (((Row) row).rowId() == id) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** Drops every row of one download. */
    public void removeAll(long id) {
        entries.keySet().removeIf(row -> ((Row) row).rowId() == id);
    }
}
