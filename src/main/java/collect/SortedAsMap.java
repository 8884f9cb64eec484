/*
 * Gives a sorted map view of a multimap. Comparator and end keys come from the backing sorted map,
 * and head, tail and sub views wrap the matching backing submaps with the same owner, so changes
 * through them reach the same multimap.
 */
package collect;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;

import com.google.android.gms.internal.ads.MultimapAsMap;

/**
 * The map view of a multimap over a sorted map.
 */
public class SortedAsMap extends MultimapAsMap implements SortedMap {

    public SortedAsMap(KeyedMultimap owner, SortedMap map) {
        super(owner, map, 1);
    }

    SortedMap sorted() {
        return (SortedMap) map;
    }

    @Override
    public Comparator comparator() {
        return sorted().comparator();
    }

    @Override
    public Object firstKey() {
        return sorted().firstKey();
    }

    @Override
    public Object lastKey() {
        return sorted().lastKey();
    }

    @Override
    public SortedMap headMap(Object to) {
        return new SortedAsMap(owner, sorted().headMap(to));
    }

    @Override
    public SortedMap tailMap(Object from) {
        return new SortedAsMap(owner, sorted().tailMap(from));
    }

    @Override
    public SortedMap subMap(Object from, Object to) {
        return new SortedAsMap(owner, sorted().subMap(from, to));
    }

    /**
     * The keys are returned as a SortedKeySet, so removing a key through this view clears its
     * values and lowers the owner's totalSize.
     */
    @Override
    public Set keySet() {
        return new SortedKeySet(owner, sorted());
    }
}
