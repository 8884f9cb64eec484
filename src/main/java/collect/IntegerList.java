/*
 * Holds ints in a private array behind a read-only List view; the inherited add and set throw
 * UnsupportedOperationException, and get boxes each value on read.
 */
package collect;

import java.util.AbstractList;
import java.util.List;

/**
 * A fixed list of int values, such as the track indices an override selects.
 */
public final class IntegerList extends AbstractList<Integer> {
    private final int[] values;

    private IntegerList(int[] values) {
        this.values = values;
    }

    public static IntegerList of(int value) {
        return new IntegerList(new int[] {value});
    }

    public static IntegerList copyOf(List<Integer> list) {
        // An IntegerList cannot change, so it is returned as is instead of being copied; any other
        // list is unboxed element by element, and a null element throws NullPointerException.
        if (list instanceof IntegerList) {
            return (IntegerList) list;
        }
        int[] values = new int[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.get(i);
        }
        return new IntegerList(values);
    }

    @Override
    public Integer get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
