package collect;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.util.Collection;

public abstract class ImmutableMultimapBase extends ImmutableMapBase {
    public static ImmutableListBuilder builder() {
        // Starts the builder with room for four entries.
        return new ImmutableListBuilder(4);
    }

    private void readObject(ObjectInputStream objectInputStream) throws InvalidObjectException {
        // Direct deserialization is refused; writeReplace puts a different form into the stream.
        throw new InvalidObjectException("Use SerializedForm");
    }

    @Override
    public final ImmutableCollection keys() {
        throw new AssertionError("should never be called");
    }

    @Override
    public final ImmutableCollection entries() {
        // Entries and values share one cached collection on the delegate, created on first use.
        ArrayImmutableList arrayImmutableList = ((ArrayImmutableList) this).delegate;
        ValuesCollection valuesCollection = arrayImmutableList.cachedValues;
        if (valuesCollection == null) {
            valuesCollection = arrayImmutableList.createValues();
            arrayImmutableList.cachedValues = valuesCollection;
        }
        return valuesCollection;
    }

    @Override
    public final Collection values() {
        ArrayImmutableList arrayImmutableList = ((ArrayImmutableList) this).delegate;
        ValuesCollection valuesCollection = arrayImmutableList.cachedValues;
        if (valuesCollection == null) {
            valuesCollection = arrayImmutableList.createValues();
            arrayImmutableList.cachedValues = valuesCollection;
        }
        return valuesCollection;
    }

    @Override
    public Object writeReplace() {
        // The stream holds this supplier object in place of the map itself.
        return new ImmutableBuilderSupplier(this);
    }
}
