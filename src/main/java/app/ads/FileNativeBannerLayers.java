/*
 * Builds the files native banner waterfall. The config list is filtered against the known AdMob
 * tokens, and each surviving token adds a native loader that shares the group's timeout timer. An
 * in-house rotator is then appended last. The ad objects are cached in static AdManager fields and
 * reused across instances.
 */
package app.ads;

import android.view.ViewGroup;

import app.ads2.AdManager;
import app.ads2.AdmobNativeFileAd;
import app.ads2.InHouseAdItems;
import app.ads4.AdRotator;
import app.interstitial.InterstitialConfig;

import ads.NativeAdLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * FileNativeBannerLayers — layer waterfall for the files native banner.
 *
 * Config key: ads_file_native_banner_layers
 *
 *   FileNativeBanner_AdMobLayer1  — first AdMob native layer
 *   FileNativeBanner_AdMob        — second AdMob native layer
 *   FileNativeBanner_InHouse      — in-house layer, always added last
 */
public final class FileNativeBannerLayers extends AdLayerGroup {

    /**
     * Only the two AdMob tokens are listed, because the in-house layer does not depend on config.
     */
    public static final List<String> layers4 = Collections.unmodifiableList(
            new ArrayList<>(Arrays.asList(
                    "FileNativeBanner_AdMobLayer1", "FileNativeBanner_AdMob"
            )));

    public FileNativeBannerLayers(ViewGroup container) {
        List<String> preferred = InterstitialConfig.parseList(
                "ads_file_native_banner_layers");
        // The fixed order of the addLayer calls below sets the priority, not the order of the
        // config list. The first AdMob layer always sits at index 0 when it is allowed, ahead of
        // the second.
        List<String> allowed = AdManager.filterByAllowed(layers4, preferred);

        // Layer 1: AdMob primary native banner
        if (allowed.contains("FileNativeBanner_AdMobLayer1")) {
            // Example: if allowed holds only FileNativeBanner_AdMob, this block is skipped and the
            // group becomes the second AdMob loader followed by the in-house rotator.
            if (AdManager.nativeAd2 == null)
                AdManager.nativeAd2 = new AdmobNativeFileAd(0);
            addLayer(new NativeAdLoader(container,
                    AdManager.nativeAd2, "FileNativeBanner_AdMobLayer1", "native_banner_files",
                    timeoutTimer));
        }

        // Layer 2: AdMob secondary native banner
        if (allowed.contains("FileNativeBanner_AdMob")) {
            if (AdManager.nativeAdAlt2 == null)
                AdManager.nativeAdAlt2 = new AdmobNativeFileAd(1);
            addLayer(new NativeAdLoader(container,
                    AdManager.nativeAdAlt2, "FileNativeBanner_AdMob", "native_banner_files",
                    timeoutTimer));
        }

        // Layer 3: In-house fallback
        if (AdManager.downloadAdItems == null)
            AdManager.downloadAdItems = new InHouseAdItems(2);
        addLayer(new AdRotator(container,
                AdManager.downloadAdItems, "FileNativeBanner_InHouse", "in_house_banner_files"));
    }

}
