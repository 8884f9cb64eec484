package app.consent2;

import java.util.function.Supplier;

/**
 * A value made by its supplier on the first get and kept.
 */
public final class Lazy {
    public final Supplier supplier;
    public Object value;

    public Lazy(Supplier supplier) {
        this.supplier = supplier;
    }

    public static Lazy of(Supplier supplier) {
        return new Lazy(supplier);
    }

    public synchronized Object get() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }
}
