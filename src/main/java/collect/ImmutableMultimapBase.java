/*
 * Read-only multimap base whose entries and values come from the delegate of an
 * ArrayImmutableList, reached by casting this. That delegate keeps keys and values interleaved in
 * one alternating array, with size counting pairs. Direct deserialization is refused, and
 * writeReplace substitutes an ImmutableBuilderSupplier built around this object. builder() starts
 * a list builder with capacity 4.
 */
package collect;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public abstract class ImmutableMultimapBase extends ImmutableMapBase {
    public static ImmutableListBuilder builder() {
        return new ImmutableListBuilder(4);
    }

    /**
     * Always throws, so a stream that holds this class's own fields cannot be read back;
     * writeReplace supplies the form that is written instead.
     */
    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    public final ImmutableCollection keys() {
        throw new AssertionError("should never be called");
    }

    @Override
    public final ImmutableCollection entries() {
        // Each key with its value, as one entry, in the order they were put.
        final ArrayImmutableList arrayImmutableList = ((ArrayImmutableList) this).delegate;
        return new ImmutableCollection() {
            @Override
            public Iterator iterator() {
                // Entry i pairs alternating[2i] with alternating[2i+1]; for size 2 that reads
                // slots 0 and 1, then slots 2 and 3. A fresh array is built on each iterator call.
                Object[] entries = new Object[arrayImmutableList.size];
                for (int i = 0; i < entries.length; i++) {
                    entries[i] = new AbstractMap.SimpleImmutableEntry(arrayImmutableList.alternating[2 * i], arrayImmutableList.alternating[2 * i + 1]);
                }
                return Collections.unmodifiableList(Arrays.asList(entries)).iterator();
            }

            @Override
            public int size() {
                return arrayImmutableList.size;
            }
        };
    }

    @Override
    public final Collection values() {
        ArrayImmutableList arrayImmutableList = ((ArrayImmutableList) this).delegate;
        // The values view is made once and cached on the delegate, so later calls return the same
        // object.
        ValuesCollection valuesCollection = arrayImmutableList.cachedValues;
        if (valuesCollection == null) {
            valuesCollection = arrayImmutableList.createValues();
            arrayImmutableList.cachedValues = valuesCollection;
        }
        return valuesCollection;
    }

    @Override
    public Object writeReplace() {
        return new ImmutableBuilderSupplier(this);
    }
}
