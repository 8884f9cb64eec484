/*
 * Reacts to the lifecycle of an interstitial that AdManager.show put on screen, and logs shown and
 * dismissed events under adUnitId through the manager's request record.
 */
package ads;

import adsdk.FullScreenCallback;

import com.google.android.gms.internal.ads.yo;

import common.IndexedRunnable;

import app.helpers.AppThreads;

import app.interstitial.InterstitialConfig;

import java.util.concurrent.TimeUnit;

public final class AdShowCallback extends FullScreenCallback {
    public final AdManager manager;
    public final String adUnitId;

    public AdShowCallback(AdManager manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @Override
    public final void onAdDismissed() {
        // Dropping the ad lets preload consider a new load, though preload still waits while
        // pendingTimeout is set.
        manager.loadedAd = null;
        manager.consent.getClass();
        // The next load is scheduled 15 seconds before the interstitial interval runs out.
        long interval = Math.max(InterstitialConfig.getInterstitialInterval() - 15L, 0L);
        // For example, an interval of 60 gives 45 seconds, or 45000 ms, posted with a delay. An
        // interval of 10 clamps to 0, and the runnable is posted at once.
        long intervalMs = TimeUnit.SECONDS.toMillis(interval);
        IndexedRunnable nextLoad = new IndexedRunnable(manager, 12);
        // The runnable is stored so that cancelPending and destroy can remove it from the handler.
        manager.pendingTimeout = nextLoad;
        if (intervalMs > 0L) {
            AppThreads.handler.postDelayed(nextLoad, intervalMs);
        } else {
            AppThreads.post(nextLoad);
        }
        manager.adRequest.logDismissed(adUnitId);
    }

    @Override
    public final void onAdFailedToShow(yo error) {
        manager.loadedAd = null;
        manager.adRequest.getClass();
        error.toString();
    }

    @Override
    public final void onAdShown() {
        manager.adRequest.logShown(adUnitId);
    }
}
