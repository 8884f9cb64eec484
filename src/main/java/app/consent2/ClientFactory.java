package app.consent2;

import java.util.concurrent.Executors;
import java.util.function.Supplier;

/**
 * Supplies the background executor the consent requests run on.
 */
public enum ClientFactory implements Supplier {
    INSTANCE;

    @Override
    public Object get() {
        return Executors.newSingleThreadExecutor();
    }
}
