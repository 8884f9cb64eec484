/*
 * Gives a live key set over the multimap's backing map from keys to value collections. Size and
 * contains read that map directly, and both removal paths keep the owner's totalSize in step.
 */
package collect;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * The keys of a multimap; removing a key drops all its values.
 */
public class KeySet extends AbstractSet {

    public final KeyedMultimap owner;
    public final Map map;

    public KeySet(KeyedMultimap owner, Map map) {
        this.owner = owner;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        Iterator entries = map.entrySet().iterator();
        return new Iterator() {
            private Map.Entry last;

            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                last = (Map.Entry) entries.next();
                return last.getKey();
            }

            @Override
            public void remove() {
                // Lowers totalSize by the key's value count and empties the collection before the
                // entry is dropped, so a key with three values lowers the total by three, and any
                // holder of that collection sees it empty.
                Collection values = (Collection) last.getValue();
                owner.totalSize -= values.size();
                values.clear();
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean remove(Object key) {
        Collection values = (Collection) map.remove(key);
        // Null from the map means the key was absent, so totalSize is untouched and false is
        // returned.
        if (values == null) {
            return false;
        }
        owner.totalSize -= values.size();
        values.clear();
        return true;
    }
}
