package suppliers;

import base.ListSupplier;

/** Wraps a supplier that is itself serializable. */
public final class SerializableSupplier implements ListSupplier {
    public final ListSupplier delegate;

    public SerializableSupplier(ListSupplier delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
