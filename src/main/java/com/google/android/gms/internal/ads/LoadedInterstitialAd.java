package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.RemoteException;

import adclient.ContentCallbackAdapter;
import adclient.FullScreenAdService;
import fullscreen.FullScreenAd;

/**
 * A loaded interstitial: its service (c) keeps the content callback; show reports through it.
 */
public final class LoadedInterstitialAd extends FullScreenAd implements FullScreenAdService {
    public final FullScreenAdService c = this;
    public ContentCallbackAdapter callback;
    public boolean shown;

    @Override
    public void setContentCallback(ContentCallbackAdapter callback) throws RemoteException {
        this.callback = callback;
    }

    /** An interstitial is shown only once; a second show reports the failure. */
    @Override
    public void show(Activity activity) {
        if (callback == null) {
            return;
        }
        if (shown) {
            callback.callback.onAdFailedToShow(new yo(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        callback.callback.onAdShown();
    }
}
