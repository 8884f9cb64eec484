package app.listeners;

import android.app.Activity;

/**
 * Told of started and stopped activities and of the app entering the foreground or background.
 */
public interface LifecycleListener {

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onAppForeground();

    void onAppBackground();
}
