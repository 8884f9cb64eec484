/*
 * Presents a KeyedMultimap's backing map as a map from each key to its collection of values. Reads
 * and the entry-set size go straight to map, and keySet comes from the owner. Removing a key, by
 * remove(key) or through the entry-set iterator, first passes its collection to drop. drop lowers
 * owner.totalSize by that collection's size and clears it, and then the key leaves map, so
 * totalSize keeps matching the values still held.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import collect.KeyedMultimap;

/**
 * The map view of a multimap: each key with the collection of its values. Removing through the
 * view drops those values from the multimap. The kind tells the use; callers create kind 1.
 */
public class MultimapAsMap extends AbstractMap {

    public final KeyedMultimap owner;
    public final Map map;
    public final int kind;

    public MultimapAsMap(KeyedMultimap owner, Map map, int kind) {
        this.owner = owner;
        this.map = map;
        this.kind = kind;
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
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
                        return last;
                    }

                    @Override
                    public void remove() {
                        // Clearing happens before entries.remove, while last still refers to this
                        // entry's live collection.
                        drop((Collection) last.getValue());
                        entries.remove();
                    }
                };
            }

            @Override
            public int size() {
                return map.size();
            }
        };
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Object remove(Object key) {
        Collection values = (Collection) map.remove(key);
        if (values != null) {
            // Copies the values before drop clears the live collection, so the caller still gets
            // them back. For example, a key with 3 values lowers totalSize by 3 and returns those
            // 3 values.
            Collection removed = new ArrayList(values);
            drop(values);
            return removed;
        }
        // Reached only when the key was absent; null is returned and totalSize is unchanged.
        return values;
    }

    @Override
    public Set keySet() {
        return owner.createKeySet();
    }

    protected final void drop(Collection values) {
        // The size is subtracted before clear, because afterwards it would read 0.
        owner.totalSize -= values.size();
        values.clear();
    }
}
