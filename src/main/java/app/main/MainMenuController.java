/*
 * Binds the shared main-menu base class to MainContentFragment and MasterActivity. It creates the
 * hide runnable, drawer listener, banner tracker and menu holder, plus a config with autoOpen and
 * locked both false. maybeShowInterstitial decides what to show on main-menu navigation.
 */
package app.main;

import app.ads.AdsManager;
import app.ads2.AdManager;
import dialogs.AppShareDialogPolicy;
import dialogs.GoProDialogPolicy;
import dialogs.RateUsDialogPolicy;
import app.files.BrowserViewContainer;
import app.interstitial.InterstitialConfig;
import app.interstitial.InterstitialTrigger;
import display.InterstitialDisplayer;
import app.mainmenu.BannerAdTracker;
import app.mainmenu.MenuConfig;
import app.mainmenu.MenuDrawerListener;

import utils.AppUtils;

import valnonix.apps.vd.activity.MasterActivity;

public final class MainMenuController extends app.mainmenu.MainMenuController {

    public final MainContentFragment fragment;

    public MainMenuController(final MainContentFragment fragment) {
        this.fragment = fragment;
        // requireActivity throws unless the fragment is attached, so construction belongs in
        // onCreateView or later, as in MainContentFragment.
        MasterActivity activity = (MasterActivity) fragment.requireActivity();
        this.hideRunnable = new androidx.activity.e_2(this, 6);
        this.drawerListener = new MenuDrawerListener(this, 0);
        this.bannerTracker = new BannerAdTracker();
        this.holder = new app.mainmenu.MenuHolder(this);
        MenuConfig menuConfig = new MenuConfig();
        menuConfig.autoOpen = false;
        menuConfig.locked = false;
        this.config = menuConfig;
        this.activity = activity;
    }

    public final void maybeShowInterstitial() {
        String url = "";
        // The current tab's URL is used only when the browser slot has a view; otherwise an empty
        // URL goes to the bottom sheet.
        if (this.fragment.browserView.hasView()) {
            BrowserViewContainer browserView = (BrowserViewContainer) this.fragment.browserView.content;
            url = browserView.tabManager.getCurrentUrl();
        }

        if (AdsManager.getInstance().adsEnabled) {
            ((InterstitialDisplayer) AdManager.getInterstitialDisplayer()).display();
        }

        // A due rate, share or go-pro dialog takes priority. The navigation interstitial shows
        // only when no dialog is due, ads are enabled and the configured locations include
        // DURING_APP_NAVIGATION.
        if (RateUsDialogPolicy.shouldShow() || AppShareDialogPolicy.shouldShow() || GoProDialogPolicy.shouldShow()) {
            AppUtils.showBottomSheet(this.activity, url);
        } else if (AdsManager.getInstance().adsEnabled && InterstitialConfig.getLocations().contains(InterstitialTrigger.DURING_APP_NAVIGATION)) {
            ((InterstitialDisplayer) AdManager.getInterstitialDisplayer()).showAt(this.activity, "interstitial_main_menu_navigation");
        }
    }

}
