/*
 * Acts on text submitted from a URL input, and the kind value chosen at construction decides what
 * happens to the object held in target. With kind 0 the text becomes a URL or a search URL and is
 * loaded in a BrowserViewContainer's tab manager. If MediaHostRules reports a message for it, the
 * message is shown as a toast instead, and the code may show an interstitial and records the
 * visit. Kind 1 reloads the current tab, and any other kind hides a TabsOverlay, so target must
 * have the type its kind casts to.
 */
package app.files;

import android.app.Activity;
import android.content.Context;

import app.ads.AdsManager;
import app.ads2.AdManager;
import app.adblock.RemoteConfigHolder;
import urlinput.UrlSubmitListener;
import app.download.MediaHostRules;
import app.idn.IdnConverter;
import app.tracking.SiteTracker;
import app.interstitial.InterstitialConfig;
import logging.Logger2;
import app.search.SearchEngine;
import app.tabs.FindableTab;
import app.tabs.TabsOverlay;
import utils.AppUtils;
import app.ui.dialogs.ToastHelper;

import java.util.List;

public final class UrlInputListener implements UrlSubmitListener {
   // 0: open the typed text, 1: reload the current tab, otherwise: hide the tabs overlay
   public final int kind;
      /**
       * A BrowserViewContainer for kinds 0 and 1 and a TabsOverlay for every other kind; a
       * mismatch fails with ClassCastException only when onSubmit runs.
       */
      public final Object target;

   public UrlInputListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onSubmit(String url) {
      switch(this.kind) {
      case 0:
         // Dotted text that passes this scheme check is given an https scheme first, so both the
         // unsupported-site lookup and the load below see the rewritten URL.
         if (!com.bumptech.glide.c_2.E(AppUtils.getUrlScheme(url)) && url.contains(".")) {
            url = AppUtils.withHttpsScheme(url);
         }

         BrowserViewContainer container = (BrowserViewContainer)this.target;
         Context context = container.k();
         // -1 means the URL may be loaded; any other value is a string resource id shown in the
         // toast.
         int messageId = MediaHostRules.unsupportedMessageId(url);
         if (messageId != -1) {
            ToastHelper.makeToast(context, -1, messageId).show();
            AdsManager adsManager = AdsManager.getInstance();
            Activity activity = container.j();
            // The interstitial needs both ads enabled and the remote config flag to be set.
            if (adsManager.adsEnabled) {
               List locations = InterstitialConfig.DEFAULT_LOCATIONS;
               if (RemoteConfigHolder.instance.getBoolean("show_ad_on_not_supported_site_visit_attempt")) {
                  AdManager.showWebBrowsingInterstitial(activity);
               }
            }

            Object lock = SiteTracker.class;
            // The tracker compares the IDN-converted form with the raw URL, and when it decides to
            // track, both forms are logged.
            String convertedUrl = IdnConverter.convert(url);
            if (SiteTracker.shouldTrack(convertedUrl, url)) {
               Logger2.log(convertedUrl);
               Logger2.record(url);
            }
         } else {
            // Dot-less text that passes the same scheme check becomes a search engine URL; empty
            // text skips this and is passed to loadUrl as it is.
            if (url.length() > 0 && !com.bumptech.glide.c_2.E(AppUtils.getUrlScheme(url)) && !url.contains(".")) {
               url = SearchEngine.getInstance().buildSearchUrl(url);
            }

            container.tabManager.loadUrl(url);
         }

         return;
      case 1:
         // Reload does nothing when there is no current tab.
         FindableTab tab = ((BrowserViewContainer)this.target).tabManager.getCurrentTab();
         if (tab != null) {
            tab.reload();
         }

         return;
      default:
         ((TabsOverlay)this.target).setShown(false);
      }
   }
}
