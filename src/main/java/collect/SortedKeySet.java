/*
 * Gives a sorted key set of a multimap: ordering queries read the backing sorted map, and range
 * views wrap its submaps with the same owner.
 */
package collect;

import java.util.Comparator;
import java.util.SortedMap;
import java.util.SortedSet;

/**
 * The keys of a multimap over a sorted map.
 */
public class SortedKeySet extends KeySet implements SortedSet {

    public SortedKeySet(KeyedMultimap owner, SortedMap map) {
        super(owner, map);
    }

    SortedMap sorted() {
        return (SortedMap) map;
    }

    @Override
    public Comparator comparator() {
        return sorted().comparator();
    }

    /**
     * On an empty map this throws NoSuchElementException, as the backing firstKey does.
     */
    @Override
    public Object first() {
        return sorted().firstKey();
    }

    @Override
    public Object last() {
        return sorted().lastKey();
    }

    @Override
    public SortedSet headSet(Object to) {
        return new SortedKeySet(owner, sorted().headMap(to));
    }

    @Override
    public SortedSet tailSet(Object from) {
        return new SortedKeySet(owner, sorted().tailMap(from));
    }

    @Override
    public SortedSet subSet(Object from, Object to) {
        return new SortedKeySet(owner, sorted().subMap(from, to));
    }
}
