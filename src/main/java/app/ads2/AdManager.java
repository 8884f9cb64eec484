/*
 * Holds the app's ad objects as static fields and assembles the interstitial display chain. On its
 * first call, getInterstitialDisplayer builds AdMob interstitial layers filtered by the
 * "ads_interstitial_layers" list. It wraps them in a DisplayerWrapper guarded by a ThrottleTimer,
 * wraps that again with the application, and caches the result in interstitialDisplayUtilsHolder.
 * showWebBrowsingInterstitial calls initAdPrefs first because it reads throttleTimer, which only
 * initAdPrefs creates.
 */
package app.ads2;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.InterstitialLayers;
import app.helpers.AppHelpers;
import app.interstitial.InterstitialConfig;
import app.interstitial.InterstitialTrigger;
import app.throttle.ThrottleTimer;
import app.ui.wrap.MultiPurposeHolder;

import display.DisplayerWrapper;
import display.InterstitialDisplayer;

import java.util.ArrayList;
import java.util.List;

import loader.ImageLoader;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import subscription.SubscriptionNotifier;

public abstract class AdManager {

    /**
     * Shared instance passed to in-house ad items
     */
    public static final ImageLoader imageLoader = new ImageLoader(19);

    /**
     * Singleton click listener that opens markets link
     */
    public static final PromoClickListener storeLinkListener = new PromoClickListener(1);

    /**
     * Of these statics, only the two interstitial fields are assigned in this class, by
     * getInterstitialDisplayer, and once set each instance is reused.
     */
    public static AdmobInterstitialAd interstitialAd;
    public static AdmobInterstitialAd interstitialAdAlt;
    public static AdmobBigBannerAd bannerAd;
    public static AdmobBigBannerAd bannerAdFallback;
    public static AdmobNativeListAd listNativeAd;
    public static AdmobNativeListAd listNativeAdAlt;
    public static AdmobNativeFileAd nativeAd2;
    public static AdmobNativeFileAd nativeAdAlt2;
    public static InHouseAdItems browserAdItems;
    public static InHouseAdItems fileAdItems;
    public static InHouseAdItems downloadAdItems;
    public static DisplayerWrapper interstitialDisplayUtilsHolder;
    public static ThrottleTimer throttleTimer;

    /**
     * Returns ads unchanged when adsAllowed is empty or contains "ALL"; otherwise keeps, in ads'
     * order, the keys found in adsAllowed. An empty match falls back to the full list, e.g. ads
     * ["Interstitial_AdMobLayer1", "Interstitial_AdMob"] with allowed ["X"] gives both back, while
     * allowed ["Interstitial_AdMob"] gives just that one.
     */
    public static List filterByAllowed(List ads, List adsAllowed) {
        if (adsAllowed.isEmpty() || adsAllowed.contains("ALL")) {
            return ads;
        } else {
            List allowedAds = new ArrayList(ads.size());
            // The loop casts each element to String, so a non-String entry in ads throws
            // ClassCastException.
            for (String adKey : (List<String>) ads) {
                if (adsAllowed.contains(adKey)) {
                    allowedAds.add(adKey);
                }
            }
            return allowedAds.size() > 0 ? allowedAds : ads;
        }
    }

    public static InterstitialDisplayer getInterstitialDisplayer() {
        if (interstitialDisplayUtilsHolder == null) {
            MyApplication application = MyApplication.getInstance();
            long interval = InterstitialConfig.getInterstitialInterval();
            Object defaultLayers = InterstitialLayers.layers;
            MyApplication layerApplication = MyApplication.getInstance();
            // One SubscriptionNotifier and one MultiPurposeHolder are shared by every layer built
            // below.
            SubscriptionNotifier subscriptionNotifier = new SubscriptionNotifier(28);
            // Entries start empty at index 0 and are appended in the order of the checks below, so
            // Layer1 comes before the alternate layer when both are allowed.
            InterstitialLayers layers = new InterstitialLayers();
            layers.entries = new ArrayList(4);
            layers.currentIndex = 0;
            MultiPurposeHolder holder = new MultiPurposeHolder(layers, 10);
            List<String> allowed = InterstitialConfig.parseList("ads_interstitial_layers");
            List filtered = filterByAllowed(InterstitialLayers.layers, allowed);

            // A layer is added only if its key survived filtering; its ad object is created only
            // when the static field is still null, so an existing instance is reused.
            if (filtered.contains("Interstitial_AdMobLayer1")) {
                if (interstitialAd == null) {
                    interstitialAd = new AdmobInterstitialAd(1);
                }
                AdmobInterstitialAd layerAd = interstitialAd;
                ads.AdManager layer = new ads.AdManager(layerApplication, layerAd, "Interstitial_AdMobLayer1", subscriptionNotifier, holder);
                layers.entries.add(layer);
            }

            if (filtered.contains("Interstitial_AdMob")) {
                if (interstitialAdAlt == null) {
                    interstitialAdAlt = new AdmobInterstitialAd(0);
                }
                AdmobInterstitialAd layerAdAlt = interstitialAdAlt;
                ads.AdManager layer = new ads.AdManager(layerApplication, layerAdAlt, "Interstitial_AdMob", subscriptionNotifier, holder);
                layers.entries.add(layer);
            }

            // The resulting order is application wrapper, then time-guarded wrapper, then the
            // layers; the timer gets the preferences name, the key and the interval from
            // InterstitialConfig.
            DisplayerWrapper timeGuarded = new DisplayerWrapper(1);
            timeGuarded.delegate = layers;
            timeGuarded.dependency = new ThrottleTimer("PrefsTimeGuardedInterstitialDisplayer", "LAST_AD_SHOW_TIME_KEY", interval);
            DisplayerWrapper displayer = new DisplayerWrapper(0);
            displayer.dependency = application;
            displayer.delegate = timeGuarded;
            interstitialDisplayUtilsHolder = displayer;
        }

        return interstitialDisplayUtilsHolder;
    }

    /**
     * Creates throttleTimer once, with 5L as its third argument; later calls do nothing. It also
     * opens the time-guard preferences in private mode (0) and discards the returned object.
     */
    public static void initAdPrefs() {
        if (throttleTimer == null) {
            throttleTimer = new ThrottleTimer("PrefsInterstitialSingleton", "FIRST_AD_SHOW_ON_PAGE_LOAD_DELAY_KEY", 5L);
            AppHelpers.application.getSharedPreferences("PrefsTimeGuardedInterstitialDisplayer", 0);
        }
    }

    /**
     * The view must contain adIcon, adHeadline and adBody; the icon gets whatever
     * com.bumptech.glide.d_2.l returns for adImageId, and the two text ids are set as string
     * resources.
     */
    public static void bindNativeAd(View view, int adImageId, int sourceTextId, int descriptionTextId) {
        ((ImageView) view.findViewById(R.id.adIcon)).setImageDrawable(com.bumptech.glide.d_2.l(view.getContext(), adImageId));
        ((TextView) view.findViewById(R.id.adHeadline)).setText(sourceTextId);
        ((TextView) view.findViewById(R.id.adBody)).setText(descriptionTextId);
    }

    /**
     * Shows only when throttleTimer reports its interval elapsed and the configured locations
     * include DURING_WEB_BROWSING; the displayer chain then applies its own time guard. The cast
     * holds because getInterstitialDisplayer always stores a DisplayerWrapper.
     */
    public static void showWebBrowsingInterstitial(Activity source) {
        initAdPrefs();
        if (throttleTimer.isIntervalElapsed() && InterstitialConfig.getLocations().contains(InterstitialTrigger.DURING_WEB_BROWSING)) {
            ((DisplayerWrapper) AdManager.getInterstitialDisplayer()).show(source, "interstitial_web_browsing");
        }
    }

}
