package app.consent2;

import android.os.Handler;
import android.os.Looper;

import app.core.AppContext;

import java.util.function.Supplier;

/**
 * Supplies what the consent code needs from the app context; kind 0 the main-thread handler.
 */
public final class ContextProvider implements Supplier {
    public final AppContext context;
    public final int kind;

    public ContextProvider(AppContext context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new Handler(Looper.getMainLooper());
    }
}
