/*
 * Builds and starts a layered native banner inside container the first time load is called; later
 * calls return early because adLoader is already set. Layer names come from the
 * ads_browser_native_banner_layers config, filtered against BrowserNativeBannerLayers.layers2, and
 * each allowed name adds a NativeAdLoader in a fixed order. An in-house AdRotator layer is always
 * added last, whatever the config says. Ad objects are created lazily and cached in static
 * AdManager fields, so all controllers share them.
 */
package browser.auxview;

import android.view.ViewGroup;

import java.util.List;

import adtimers.LayerTimer;

import app.ads.AdPlacement;
import app.ads.BrowserNativeBannerLayers;
import app.ads2.AdManager;
import app.ads2.AdmobBigBannerAd;
import app.ads2.InHouseAdItems;
import ads.NativeAdLoader;
import app.ads4.AdRotator;
import app.interstitial.InterstitialConfig;
import app.mapping.DispatchAdapter;

public final class NativeBannerController implements AdPlacement {

  /**
   * Read only when load runs, so it has to be assigned before the first load.
   */
  public ViewGroup container;
  public BrowserNativeBannerLayers adLoader;
  public boolean loaded;

  @Override
  public final void load() {
    loadBanner();
  }

  public final void loadBanner() {
    if (adLoader != null) {
      return;
    }

    BrowserNativeBannerLayers layeredAd = new BrowserNativeBannerLayers();

    DispatchAdapter dispatchAdapter = new DispatchAdapter(container, 22);

    List list = InterstitialConfig.parseList("ads_browser_native_banner_layers");

    List list2 = AdManager.filterByAllowed(BrowserNativeBannerLayers.layers2, list);

    if (list2.contains("BrowserNativeBanner_AdMobLayer1")) {
      if (AdManager.bannerAd == null) {
        AdManager.bannerAd = new AdmobBigBannerAd(0);
      }

      AdmobBigBannerAd banner1 = AdManager.bannerAd;
      // Both loader layers share the timeout timer of the layered ad that owns them.
      LayerTimer listener = layeredAd.timeoutTimer;
      layeredAd.addLayer(new NativeAdLoader(container, banner1, "BrowserNativeBanner_AdMobLayer1", "native_banner_start_page", dispatchAdapter, listener));
    }
    if (list2.contains("BrowserNativeBanner_AdMob")) {
      if (AdManager.bannerAdFallback == null) {
        AdManager.bannerAdFallback = new AdmobBigBannerAd(1);
      }

      AdmobBigBannerAd bannerFallback = AdManager.bannerAdFallback;
      LayerTimer listener = layeredAd.timeoutTimer;
      layeredAd.addLayer(new NativeAdLoader(container, bannerFallback, "BrowserNativeBanner_AdMob", "native_banner_start_page", dispatchAdapter, listener));
    }

    if (AdManager.browserAdItems == null) {
      AdManager.browserAdItems = new InHouseAdItems(0);
    }

    InHouseAdItems items = AdManager.browserAdItems;

    layeredAd.addLayer(new AdRotator(container, items, "BrowserNativeBanner_InHouse", "in_house_banner_start_page", dispatchAdapter));

    // adLoader is set before start, so a call made while starting still hits the early return.
    adLoader = layeredAd;
    layeredAd.start();
  }
}
