package app.consent2;

import java.util.function.Supplier;

/**
 * Makes its value on the first get and returns the same one afterwards.
 */
public final class LazyProvider {

    public final Supplier supplier;
    public Object value;

    public LazyProvider(Supplier supplier) {
        this.supplier = supplier;
    }

    public synchronized Object get() {
        if (value == null) {
            value = supplier.get();
        }
        return value;
    }
}
