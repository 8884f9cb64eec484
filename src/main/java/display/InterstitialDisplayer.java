package display;

import android.app.Activity;

/**
 * Shows interstitial ads: show one now if allowed and ready, display (prepare) ads for later,
 * pause and resume with the app.
 */
public interface InterstitialDisplayer {
    boolean show(Activity activity, String adName);

    void display();

    void pause();

    void resume();
}
