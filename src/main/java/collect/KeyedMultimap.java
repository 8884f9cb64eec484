/*
 * Multimap that maps each key to a non-empty list from the supplier, with totalSize counting the
 * values in all lists. Key-set and asMap views follow the map's kind (navigable, sorted or plain)
 * and are cached after first use. Serialization writes the supplier and then the map after the
 * default fields and reads them back in that order, with setMap recomputing totalSize. putValue
 * and clear keep totalSize in step with the lists.
 */
package collect;

import base.ListSupplier;
import com.google.android.gms.internal.ads.MultimapValues;
import com.google.android.gms.internal.ads.MultimapAsMap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Objects;
import java.util.Set;
import java.util.SortedMap;

public final class KeyedMultimap extends MultimapBase implements Serializable {
    public transient ListSupplier supplier;
    public transient Map map;
    public transient int totalSize;

    /** Loads the multimap from a stream. */
    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        // Reads must follow writeObject's order, supplier then map. totalSize is transient, so
        // setMap rebuilds it from the lists.
        stream.defaultReadObject();
        Object readObject1 = stream.readObject();
        Objects.requireNonNull(readObject1);
        this.supplier = (ListSupplier) readObject1;
        Object readObject2 = stream.readObject();
        Objects.requireNonNull(readObject2);
        setMap((Map) readObject2);
    }

    /** Stores the multimap to a stream. */
    private void writeObject(ObjectOutputStream stream) throws IOException {
        stream.defaultWriteObject();
        stream.writeObject(this.supplier);
        stream.writeObject(this.map);
    }

    @Override
    public final Map asMap() {
        // asMap is built once by createAsMap and then kept in asMapCache.
        Map x = this.asMapCache;
        if (x == null) {
            x = createAsMap();
            this.asMapCache = x;
        }
        return x;
    }

    @Override
    public final void clear() {
        // Each list is emptied before the map drops it, so any reference still held to a list sees
        // no values; totalSize is then reset to match.
        Iterator it = this.map.values().iterator();
        while (it.hasNext()) {
            ((Collection) it.next()).clear();
        }
        this.map.clear();
        this.totalSize = 0;
    }

    @Override
    public final int size() {
        return this.totalSize;
    }

    @Override
    public final Iterator entryIterator() {
        return new ValueIterator(this);
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj);
    }

    public final Map createAsMap() {
        Map map = this.map;
        // NavigableMap is tested first because every NavigableMap is also a SortedMap; with the
        // checks swapped, the navigable view would never be chosen.
        return map instanceof NavigableMap ? new NavigableAsMap(this, (NavigableMap) this.map)
                : map instanceof SortedMap ? new SortedAsMap(this, (SortedMap) this.map)
                        : new MultimapAsMap(this, this.map, 1);
    }

    public final Collection createCollection() {
        // The supplier's result is cast to List, so a supplier that gives any other collection
        // type fails here.
        return (List) this.supplier.get();
    }

    public final Set createKeySet() {
        Map map = this.map;
        return map instanceof NavigableMap ? new NavigableKeySet(this, (NavigableMap) this.map)
                : map instanceof SortedMap ? new SortedKeySet(this, (SortedMap) this.map)
                        : new KeySet(this, this.map);
    }

    public final Collection createValues() {
        return new MultimapValues(this, 2);
    }

    public final boolean putValue(Double d, Integer num) {
        // For an existing key, totalSize rises only when add reports a change. A new key gets a
        // fresh list that enters the map only after its first value is added, so the map never
        // gains an empty list.
        Collection collection = (Collection) this.map.get(d);
        if (collection != null) {
            if (collection.add(num)) {
                this.totalSize++;
                return true;
            }
            return false;
        }
        final Collection createCollection = createCollection();
        if (createCollection.add(num)) {
            this.totalSize++;
            this.map.put(d, createCollection);
            return true;
        }
        // A new empty collection that refuses its first element breaks the Collection contract.
        throw new AssertionError("New Collection violated the Collection spec");
    }

    public final void setMap(Map map) {
        this.map = map;
        this.totalSize = 0;
        // Any empty list is rejected, which keeps the non-empty rule. For example, lists of sizes
        // 2 and 3 give totalSize 5.
        for (Collection collection : (Collection<Collection>) map.values()) {
            if (!!collection.isEmpty()) {
                throw new IllegalArgumentException();
            }
            this.totalSize = collection.size() + this.totalSize;
        }
    }

    public final Collection valueCollection() {
        // The values view is made once by createValues and cached in valuesCache.
        Collection w = this.valuesCache;
        if (w == null) {
            w = createValues();
            this.valuesCache = w;
        }
        return w;
    }
}
