/*
 * Flattens the owner's map into one key and value pair per value, and removal keeps the owner's
 * count and key entries in step.
 */
package collect;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Walks every key and value pair of a multimap; remove drops the last value given.
 */
public final class ValueIterator implements Iterator {

    private final KeyedMultimap owner;
    private final Iterator keys;
    private Map.Entry current;
    private Iterator values;

    public ValueIterator(KeyedMultimap owner) {
        this.owner = owner;
        this.keys = owner.map.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext() || values != null && values.hasNext();
    }

    @Override
    public Object next() {
        // The iterator moves to the next key only once the current key's values run out.
        if (values == null || !values.hasNext()) {
            if (!keys.hasNext()) {
                throw new NoSuchElementException();
            }
            current = (Map.Entry) keys.next();
            values = ((Collection) current.getValue()).iterator();
        }
        return new AbstractMap.SimpleImmutableEntry(current.getKey(), values.next());
    }

    @Override
    public void remove() {
        // This removes the value just returned, lowers totalSize by one, and drops the key entry
        // once its collection becomes empty.
        values.remove();
        owner.totalSize--;
        if (((Collection) current.getValue()).isEmpty()) {
            keys.remove();
        }
    }
}
