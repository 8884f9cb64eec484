/*
 * Logs an in-house main-menu banner impression for each offer whose check passes and whose flag is
 * still false, then sets that flag so later calls on the same tracker skip that offer.
 */
package app.mainmenu;

import promo.Checks;

import analytics.Analytics;

public final class BannerAdTracker {

  public boolean videoProShown;
  public boolean streamRecorderShown;

  public static void trackBannerImpressions(BannerAdTracker tracker) {
    if (!tracker.videoProShown && Checks.shouldShowProOffer()) {
      Analytics.logEvent("in_house_banner_main_menu", "video_downloader_pro");
      tracker.videoProShown = true;
    }
    if (!tracker.streamRecorderShown && Checks.shouldShowStreamRecorderOffer()) {
      Analytics.logEvent("in_house_banner_main_menu", "stream_recorder");
      tracker.streamRecorderShown = true;
    }
  }
}
