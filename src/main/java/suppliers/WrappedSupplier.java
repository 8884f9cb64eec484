package suppliers;

import base.ListSupplier;

/**
 * Wraps a supplier that cannot be serialized itself: the delegate is transient, so a
 * deserialized copy has none and must be given one again.
 */
public final class WrappedSupplier implements ListSupplier {
    public transient ListSupplier delegate;

    @Override
    public Object get() {
        return delegate.get();
    }
}
