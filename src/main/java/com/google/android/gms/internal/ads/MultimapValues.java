/*
 * Views every value of a KeyedMultimap by walking the owner's entry iterator and returning each
 * entry's value. Size, clear and iterator removal are all passed to the owner, so this view keeps
 * no state of its own and always reflects the current multimap.
 */
package com.google.android.gms.internal.ads;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Map;

import collect.KeyedMultimap;

/**
 * All values of a multimap, key after key. The kind tells the use; callers create kind 2.
 */
public final class MultimapValues extends AbstractCollection {

    private final KeyedMultimap owner;
    public final int kind;

    public MultimapValues(KeyedMultimap owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        Iterator entries = owner.entryIterator();
        return new Iterator() {
            @Override
            public boolean hasNext() {
                return entries.hasNext();
            }

            @Override
            public Object next() {
                return ((Map.Entry) entries.next()).getValue();
            }

            @Override
            public void remove() {
                // Removal goes through the owner's iterator, so the value leaves the multimap
                // itself.
                entries.remove();
            }
        };
    }

    @Override
    public int size() {
        return owner.size();
    }

    @Override
    public void clear() {
        owner.clear();
    }
}
