package repository;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes made to a store in one batch, handed to its listeners together.
 */
public final class ChangeSet {
    public final ArrayList<Object> changes = new ArrayList<>();

    public void add(Object change) {
        changes.add(change);
    }

    public boolean hasChanges() {
        return !changes.isEmpty();
    }

    public interface Listener {
        void onChanged(ChangeSet changes);
    }

    /** The listeners of one store. */
    public static final class Listeners {
        public final List<Listener> list = new ArrayList<>();

        public synchronized void dispatch(ChangeSet changes) {
            for (Listener listener : new ArrayList<>(list)) {
                listener.onChanged(changes);
            }
        }
    }
}
