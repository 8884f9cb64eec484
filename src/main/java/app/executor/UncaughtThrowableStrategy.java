/*
 * Default strategy for throwables from executor threads; handle only checks whether error-level
 * logging is on.
 */
package app.executor;

import android.util.Log;

public final class UncaughtThrowableStrategy {
    public static final UncaughtThrowableStrategy DEFAULT = new UncaughtThrowableStrategy();

    public final void handle(Throwable t) {
        Log.isLoggable("GlideExecutor", 6);
    }
}
