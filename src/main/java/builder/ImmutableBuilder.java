/*
 * Holds key and value pairs in one flat array that grows as needed, for subclasses to turn into
 * their own result in build.
 */
package builder;

import java.util.Arrays;
import java.util.Map;

/**
 * Collects key and value pairs in one array, key at an even index and its value after it.
 */
public abstract class ImmutableBuilder {

    public Object contents;
    public int count;

    public ImmutableBuilder(int capacity) {
        this.contents = new Object[capacity * 2];
    }

    public ImmutableBuilder put(Object key, Object value) {
        Object[] array = (Object[]) contents;
        // Grows by doubling, to at least 4 slots. A capacity of 0 gives an empty array, and the
        // first put makes it 4, room for two pairs.
        if (count * 2 + 2 > array.length) {
            array = Arrays.copyOf(array, Math.max(4, array.length * 2));
            contents = array;
        }
        array[count * 2] = key;
        array[count * 2 + 1] = value;
        count++;
        return this;
    }

    public void putEntry(Map.Entry entry) {
        put(entry.getKey(), entry.getValue());
    }

    public ImmutableBuilder addAll(Iterable iterable) {
        for (Object entry : iterable) {
            // Every element must be a Map.Entry, or the cast throws ClassCastException.
            putEntry((Map.Entry) entry);
        }
        return this;
    }

    public abstract Object build();
}
