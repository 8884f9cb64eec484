/*
 * Wraps part of an int array as a list of Integer. Reads and writes go straight through to the
 * array, offset by w.
 */
package ia;

import java.util.AbstractList;
import java.util.RandomAccess;

/** A fixed-size list view of the range [w, x) of the int array v. */
public final class IntArrayAsList extends AbstractList<Integer> implements RandomAccess {
    public final int[] v;
    public final int w;
    public final int x;

    public IntArrayAsList(int start, int end, int[] array) {
        this.v = array;
        this.w = start;
        this.x = end;
    }

    @Override
    public Integer get(int index) {
        // Bounds are checked against the view's size, not the array; with w=2, index 0 reads v[2].
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + " size " + size());
        }
        return v[w + index];
    }

    @Override
    public Integer set(int index, Integer element) {
        // get checks the index first, so an out-of-range set throws before anything is written.
        Integer old = get(index);
        v[w + index] = element;
        return old;
    }

    @Override
    public int size() {
        // A range with end below start gives a negative size.
        return x - w;
    }
}
