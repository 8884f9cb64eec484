package display;

import android.app.Activity;

/**
 * Shows interstitial ads: show (or showAt) one now if allowed and ready, display (prepare) ads
 * for later, pause and resume with the app, destroy when the app's main screen goes.
 */
public interface InterstitialDisplayer {
    boolean show(Activity activity, String adName);

    default boolean showAt(Activity activity, String adName) {
        return show(activity, adName);
    }

    void destroy();

    void display();

    void pause();

    void resume();
}
