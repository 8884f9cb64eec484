/*
 * Drives one interstitial placement: it loads a single full-screen ad, keeps it until it is shown,
 * and waits between shows. loadAd sets loading and hands an AdLoadCallback to FullScreenAd.load,
 * and that callback fills loadedAd and clears loading. show attaches an AdShowCallback, which
 * clears loadedAd when the ad closes or fails to show and stores a delayed follow-up runnable in
 * pendingTimeout. Together, loading, loadedAd and pendingTimeout decide whether preload starts new
 * work.
 */
package ads;

import adclient.ContentCallbackAdapter;
import adclient.FullScreenAdService;

import adsdk.AdRequestHolder;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import app.ui.base.BaseCardActivity;

import com.google.android.gms.internal.ads.ts;
import com.google.android.gms.internal.ads.LoadedInterstitialAd;

import fullscreen.FullScreenAd;

import app.helpers.AppThreads;

import app.holder.ObjectWrapper;

import valnonix.apps.vd.application.MyApplication;

import placement.InterstitialPlacement;

import app.storage2.FileScanner;

import subscription.SubscriptionNotifier;

import app.ui.wrap.MultiPurposeHolder;

public final class AdManager implements InterstitialPlacement {
    public final Context context;
    public final BaseCardActivity config;
    public final FileScanner adRequest;
    public final SubscriptionNotifier consent;

    public boolean loading;
    public FullScreenAd loadedAd;

    public Runnable pendingTimeout;

    public AdManager(MyApplication application,
                     BaseCardActivity contextProvider,
                     String cacheKey,
                     SubscriptionNotifier consent,
                     MultiPurposeHolder storage) {
        this.context = application;
        // The request record is built from cacheKey and the storage holder, and AdShowCallback
        // uses it to log shown and dismissed events.
        this.adRequest = new FileScanner("c", cacheKey, storage, 25);
        this.config = contextProvider;
        this.consent = consent;
    }

    @Override
    public final void preload() {
        // A load starts only when nothing is in flight, no ad is waiting and no delayed follow-up
        // is scheduled, so repeated calls do not stack requests.
        if (!loading && loadedAd == null && pendingTimeout == null) {
            loadAd();
        }
    }

    @Override
    public final boolean show(Activity activity, String adName) {
        FullScreenAd ad = loadedAd;
        // With no ad ready this returns false. The ad is not cleared here, because AdShowCallback
        // clears loadedAd on dismissal or on a failure to show.
        if (ad != null) {
            AdShowCallback callback = new AdShowCallback(this, adName);
            LoadedInterstitialAd remoteAd = (LoadedInterstitialAd) ad;
            try {
                FullScreenAdService service = remoteAd.c;
                if (service != null) {
                    // The content callback is attached before show so that shown and dismissed
                    // events reach AdShowCallback. A RemoteException here is caught and the ad is
                    // still shown.
                    service.setContentCallback(new ContentCallbackAdapter(callback));
                }
            } catch (RemoteException e) {
                ts.g(e, "#007 Could not call remote method.");
            }
            loadedAd.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        if (pendingTimeout != null) {
            // Removing the posted runnable keeps a scheduled follow-up from firing after teardown.
            AppThreads.handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
        loadedAd = null;
        loading = false;
    }

    @Override
    public final void cancelPending() {
        if (pendingTimeout != null) {
            AppThreads.handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }
    }

    public final void loadAd() {
        String id = config.getLabel();
        ObjectWrapper builder = new ObjectWrapper(11);
        // When useNonPersonalizedAds is true, the request carries an extras bundle with npa set to
        // 1.
        if (config.useNonPersonalizedAds()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.setExtras(extras);
        }
        AdRequestHolder request = new AdRequestHolder(builder);
        AdLoadCallback callback = new AdLoadCallback(this);
        FullScreenAd.load(context, id, request, callback);
        // The flag is set after the load call, and preload keeps seeing it as set until the
        // callback clears it.
        loading = true;
    }
}
