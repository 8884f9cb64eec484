// Stand-in for AdMob's InterstitialAdLoadCallback.
package fullscreen;

import adsdk.AdLoadError;

public abstract class FullScreenAdLoadCallback {
    /**
     * Abstract in this stub, so every subclass must override it, unlike AdMob, whose callback
     * methods default to doing nothing.
     */
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
