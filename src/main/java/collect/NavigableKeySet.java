/*
 * Gives a navigable key set of a multimap. Neighbour lookups read the backing navigable map, while
 * polls remove through an iterator, so KeySet's iterator removal drops the key's values and lowers
 * the owner's total. Descending and range views wrap the matching backing views with the same
 * owner.
 */
package collect;

import java.util.Iterator;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;

/**
 * The keys of a multimap over a navigable map.
 */
public final class NavigableKeySet extends SortedKeySet implements NavigableSet {

    public NavigableKeySet(KeyedMultimap owner, NavigableMap map) {
        super(owner, map);
    }

    private NavigableMap nav() {
        return (NavigableMap) map;
    }

    @Override
    public Object lower(Object key) {
        return nav().lowerKey(key);
    }

    @Override
    public Object floor(Object key) {
        return nav().floorKey(key);
    }

    @Override
    public Object ceiling(Object key) {
        return nav().ceilingKey(key);
    }

    @Override
    public Object higher(Object key) {
        return nav().higherKey(key);
    }

    @Override
    public Object pollFirst() {
        return poll(iterator());
    }

    @Override
    public Object pollLast() {
        return poll(descendingIterator());
    }

    /**
     * An empty set gives null. Otherwise the first key the iterator yields is removed through it,
     * so pollLast works the same way over the descending iterator.
     */
    private Object poll(Iterator keys) {
        if (!keys.hasNext()) {
            return null;
        }
        Object key = keys.next();
        keys.remove();
        return key;
    }

    @Override
    public NavigableSet descendingSet() {
        return new NavigableKeySet(owner, nav().descendingMap());
    }

    @Override
    public Iterator descendingIterator() {
        // This iterates a key set over the descending backing map, so its remove still updates the
        // owner.
        return descendingSet().iterator();
    }

    @Override
    public NavigableSet subSet(Object from, boolean fromInclusive, Object to, boolean toInclusive) {
        return new NavigableKeySet(owner, nav().subMap(from, fromInclusive, to, toInclusive));
    }

    @Override
    public NavigableSet headSet(Object to, boolean inclusive) {
        return new NavigableKeySet(owner, nav().headMap(to, inclusive));
    }

    @Override
    public NavigableSet tailSet(Object from, boolean inclusive) {
        return new NavigableKeySet(owner, nav().tailMap(from, inclusive));
    }
}
