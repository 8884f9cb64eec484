/*
 * Receives the result of a full-screen ad load started by AdManager.loadAd and writes it back into
 * that manager's shared fields. A success stores the ad and a failure clears it. Both clear the
 * loading flag, so preload can start a new request.
 */
package ads;

import adsdk.AdLoadError;

import fullscreen.FullScreenAd;
import fullscreen.FullScreenAdLoadCallback;

import app.helpers.AppThreads;

import app.storage2.FileScanner;

public final class AdLoadCallback extends FullScreenAdLoadCallback {
    public final AdManager manager;

    public AdLoadCallback(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(Object ad) {
        FullScreenAd loaded = (FullScreenAd) ad;
        manager.loadedAd = loaded;
        manager.loading = false;
        Object extra = manager.adRequest.extra;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        manager.loadedAd = null;
        manager.loading = false;
        manager.adRequest.getClass();
        error.toString();
        FileScanner adRequest = manager.adRequest;
        adRequest.getClass();
        // The failure path posts a task through AppThreads rather than running it inline, and
        // passes the manager's adRequest as its argument.
        AppThreads.post(new androidx.activity.b_2(adRequest, 28));
    }
}
