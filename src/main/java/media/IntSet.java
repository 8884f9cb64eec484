package media;

import android.util.SparseBooleanArray;

/** A set of ints, read by index in increasing order. */
public final class IntSet {
    public final SparseBooleanArray flags;

    public IntSet(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public int size() {
        return flags.size();
    }

    public int get(int index) {
        return flags.keyAt(index);
    }

    public boolean contains(int value) {
        return flags.get(value);
    }
}
