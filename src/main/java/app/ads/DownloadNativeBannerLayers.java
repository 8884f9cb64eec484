/*
 * Builds the layer waterfall for the download list's native banner. Each config-allowed AdMob
 * token adds a native loader that shares the group's timeout timer, and an in-house rotator always
 * goes last. The ad objects live in static AdManager fields, so they are created on first use and
 * reused by later groups.
 */
package app.ads;

import android.view.ViewGroup;

import app.ads2.AdManager;
import app.ads2.AdmobNativeListAd;
import app.ads2.InHouseAdItems;
import app.ads4.AdRotator;
import app.interstitial.InterstitialConfig;

import ads.NativeAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * DownloadNativeBannerLayers — layer waterfall for the download list's native banner.
 */
public final class DownloadNativeBannerLayers extends AdLayerGroup {

    /**
     * Only the AdMob tokens are listed here, because the in-house layer is added whatever the
     * config says.
     */
    public static final List<String> layers3 = Collections.unmodifiableList(
            new ArrayList<>(Arrays.asList(
                    "DownloadNativeBanner_AdMobLayer1", "DownloadNativeBanner_AdMob"
            )));

    /** The AdMob layers the config allows, in this order, then the in-house layer last. */
    public DownloadNativeBannerLayers(ViewGroup container) {
        List<String> allowed = AdManager.filterByAllowed(layers3,
                InterstitialConfig.parseList("ads_download_native_banner_layers"));
        if (allowed.contains("DownloadNativeBanner_AdMobLayer1")) {
            // Created lazily and kept in AdManager, so every group built later reuses this ad
            // object instead of making a new one.
            if (AdManager.listNativeAd == null)
                AdManager.listNativeAd = new AdmobNativeListAd(0);
            addLayer(new NativeAdLoader(container,
                    AdManager.listNativeAd, "DownloadNativeBanner_AdMobLayer1", "native_banner_downloads",
                    timeoutTimer));
        }
        if (allowed.contains("DownloadNativeBanner_AdMob")) {
            if (AdManager.listNativeAdAlt == null)
                AdManager.listNativeAdAlt = new AdmobNativeListAd(1);
            addLayer(new NativeAdLoader(container,
                    AdManager.listNativeAdAlt, "DownloadNativeBanner_AdMob", "native_banner_downloads",
                    timeoutTimer));
        }
        if (AdManager.fileAdItems == null)
            AdManager.fileAdItems = new InHouseAdItems(1);
        // Added even when the config allows no AdMob token, so a freshly built group is never
        // empty. With nothing allowed, this rotator is its only layer.
        addLayer(new AdRotator(container,
                AdManager.fileAdItems, "DownloadNativeBanner_InHouse", "in_house_banner_downloads"));
    }

}
