package placement;

import android.app.Activity;

/**
 * One interstitial ad placement: loads its ad ahead, shows it when one is ready.
 */
public interface InterstitialPlacement {
    void preload();

    boolean show(Activity activity, String adName);

    void destroy();

    void cancelPending();

    /** Brings this placement in after the one before it failed: its ad starts loading. */
    default void show() {
        preload();
    }
}
