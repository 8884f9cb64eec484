package app.callbacks;

import android.app.Activity;

import app.listeners.ActivityLifecycleSource;
import app.listeners.LifecycleListener;

/**
 * Passes the app's foreground and background changes on to a source; single activities do not
 * concern it.
 */
public final class ActivityWrapper implements LifecycleListener {

    public ActivityLifecycleSource source;

    @Override
    public void onActivityStarted(Activity activity) {
        // The source follows the whole app; onAppForeground tells it when that starts.
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The source follows the whole app; onAppBackground tells it when that stops.
    }

    @Override
    public void onAppForeground() {
        source.onAppForeground();
    }

    @Override
    public void onAppBackground() {
        source.onAppBackground();
    }
}
