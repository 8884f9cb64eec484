/*
 * Wraps an IntSet of available track ids. EMPTY holds none, so its size is 0 and contains is false
 * for every id.
 */
package media;

import android.util.SparseBooleanArray;

/** The track ids that are available. */
public final class TrackSet {
    public static final TrackSet EMPTY = new TrackSet(new IntSet(new SparseBooleanArray()));

    public final IntSet flags;

    public TrackSet(IntSet flags) {
        this.flags = flags;
    }

    public int size() {
        return flags.size();
    }

    public boolean contains(int id) {
        return flags.contains(id);
    }
}
