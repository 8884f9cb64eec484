/*
 * Gives a read-only view of an array map's values, taken from the odd slots of its alternating
 * array.
 */
package collect;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The values of an array map, in the order they were put.
 */
public final class ValuesCollection extends ImmutableCollection {

    private final ArrayImmutableList map;

    public ValuesCollection(ArrayImmutableList map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private int index;

            @Override
            public boolean hasNext() {
                return index < map.size;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // The value of pair i sits at slot 2i + 1, so with [k0, v0, k1, v1] and size 2
                // this yields v0 and then v1.
                return map.alternating[2 * index++ + 1];
            }
        };
    }

    /**
     * Iterator remove is not overridden, so it throws UnsupportedOperationException.
     */
    @Override
    public int size() {
        return map.size;
    }
}
