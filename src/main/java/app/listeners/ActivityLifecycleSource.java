package app.listeners;

/**
 * Follows the app as a whole entering the foreground and the background.
 */
public interface ActivityLifecycleSource {

    void onAppForeground();

    void onAppBackground();
}
