/*
 * Gives a navigable map view of a multimap. Neighbour and end lookups delegate straight to the
 * backing navigable map, so the entries they return carry the live value collections. Polls, key
 * sets and every derived view (descending, sub, head, tail) are wrapped again with the same owner,
 * so changes made through them still go through this family of views rather than the raw map.
 */
package collect;

import java.util.Collection;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;

/**
 * The map view of a multimap over a navigable map.
 */
public final class NavigableAsMap extends SortedAsMap implements NavigableMap {

    public NavigableAsMap(KeyedMultimap owner, NavigableMap map) {
        super(owner, map);
    }

    /**
     * The constructor only accepts a NavigableMap, so this cast always holds.
     */
    private NavigableMap nav() {
        return (NavigableMap) map;
    }

    @Override
    public Map.Entry lowerEntry(Object key) {
        return nav().lowerEntry(key);
    }

    @Override
    public Object lowerKey(Object key) {
        return nav().lowerKey(key);
    }

    @Override
    public Map.Entry floorEntry(Object key) {
        return nav().floorEntry(key);
    }

    @Override
    public Object floorKey(Object key) {
        return nav().floorKey(key);
    }

    @Override
    public Map.Entry ceilingEntry(Object key) {
        return nav().ceilingEntry(key);
    }

    @Override
    public Object ceilingKey(Object key) {
        return nav().ceilingKey(key);
    }

    @Override
    public Map.Entry higherEntry(Object key) {
        return nav().higherEntry(key);
    }

    @Override
    public Object higherKey(Object key) {
        return nav().higherKey(key);
    }

    @Override
    public Map.Entry firstEntry() {
        return nav().firstEntry();
    }

    @Override
    public Map.Entry lastEntry() {
        return nav().lastEntry();
    }

    @Override
    public Map.Entry pollFirstEntry() {
        return poll(nav().firstEntry());
    }

    @Override
    public Map.Entry pollLastEntry() {
        return poll(nav().lastEntry());
    }

    /**
     * An empty map gives a null entry, which passes through. Otherwise the values are copied into
     * a new list before the key is removed, so the returned entry keeps them even when removal
     * empties the live collection.
     */
    private Map.Entry poll(Map.Entry entry) {
        if (entry == null) {
            return null;
        }
        Map.Entry copy = new java.util.AbstractMap.SimpleImmutableEntry(entry.getKey(), new java.util.ArrayList((Collection) entry.getValue()));
        remove(entry.getKey());
        return copy;
    }

    @Override
    public NavigableMap descendingMap() {
        return new NavigableAsMap(owner, nav().descendingMap());
    }

    @Override
    public NavigableSet navigableKeySet() {
        return new NavigableKeySet(owner, nav());
    }

    /**
     * keySet returns the navigable key set, so removals made through it reach KeySet and adjust
     * the owner's totalSize.
     */
    @Override
    public NavigableSet keySet() {
        return navigableKeySet();
    }

    @Override
    public NavigableSet descendingKeySet() {
        // Built from the descending map view, so the result is a key set over the reversed backing
        // map with the same owner.
        return descendingMap().navigableKeySet();
    }

    @Override
    public NavigableMap subMap(Object from, boolean fromInclusive, Object to, boolean toInclusive) {
        return new NavigableAsMap(owner, nav().subMap(from, fromInclusive, to, toInclusive));
    }

    @Override
    public NavigableMap headMap(Object to, boolean inclusive) {
        return new NavigableAsMap(owner, nav().headMap(to, inclusive));
    }

    @Override
    public NavigableMap tailMap(Object from, boolean inclusive) {
        return new NavigableAsMap(owner, nav().tailMap(from, inclusive));
    }
}
