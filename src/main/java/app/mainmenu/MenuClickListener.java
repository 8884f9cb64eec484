/*
 * Turns a numeric action id into a main-menu action and closes the start drawer after running it.
 * The controller-based constructor records the id and takes the activity from the controller.
 * handleAction dispatches on the id and reaches the fragment through the controller to switch
 * views, open a store page, settings or the tutorial, share, or exit. onClick runs the action
 * first and closes the drawer afterwards.
 */
package app.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.files.BrowserViewContainer;
import app.helpers.AppHelpers;
import helpers.AppUtils;
import app.main.MainContentFragment;
import app.mainmenu.MainMenuController;
import app.notification.NewAppUrlStore;

import dialogs.AppShareDialogPolicy;

import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.activity.SettingsActivity;

import prompts.PromptState;

import analytics.Analytics;

import app.views.ViewSlot;

public final class MenuClickListener implements View.OnClickListener {

  /**
   * Activity whose drawer onClick closes; the two-argument constructor copies it from the
   * controller.
   */
  public final MasterActivity activity;
  public MainMenuController owner;

  /**
   * Selects the handleAction branch: 0 share, 1 browser, 2 pro purchase, 3 downloads, 4 files, 5
   * new app, 6 quit, 7 settings, 8 stream-recorder offer; any other value opens the tutorial.
   */
  public int actionId;

  public MenuClickListener(MasterActivity activity) {
    this.activity = activity;
  }

  public MenuClickListener(MainMenuController owner, int actionId) {
    this.actionId = actionId;
    // Every case stores the same owner and activity, so the id matters only later, in
    // handleAction.
    switch (actionId) {
      case 0:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 1:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 2:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 3:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 4:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 5:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 6:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 7:
        this.owner = owner;
        activity = owner.activity;
        break;
      case 8:
        this.owner = owner;
        activity = owner.activity;
        break;
      default:
        this.owner = owner;
        activity = owner.activity;
        break;
    }
  }

  public final void handleAction() {
    int id = actionId;
    switch (id) {
      case 0:
        // Every branch casts owner to app.main.MainMenuController, so other controller subclasses
        // fail here.
        app.main.MainMenuController shareOwner = (app.main.MainMenuController) owner;
        AppHelpers.shareApp(shareOwner.fragment.requireContext(), "share_button");
        PromptState state = AppShareDialogPolicy.state;
        // After sharing, the share-prompt state is opened and marked shown, and its
        // positive-action count is reset to zero; apply writes that value asynchronously.
        state.open();

        state.recordShown();
        ((SharedPreferences) state.prefs).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 0).apply();
        return;
      case 1:
        app.main.MainMenuController browserOwner = (app.main.MainMenuController) owner;
        // The browser, downloads and files actions each call maybeShowInterstitial before
        // switching the fragment to their view slot.
        browserOwner.maybeShowInterstitial();
        browserOwner.fragment.showView(browserOwner.fragment.browserView);
        return;
      case 2:
        app.main.MainMenuController buyOwner = (app.main.MainMenuController) owner;
        AppHelpers.openProPlayStore(buyOwner.fragment.requireContext());
        // The click is logged after the store page opens, with the same event name and label
        // BannerAdTracker uses for the impression.
        Analytics.logEvent("in_house_banner_main_menu", "video_downloader_pro");
        return;
      case 3:
        app.main.MainMenuController downloadsOwner = (app.main.MainMenuController) owner;
        downloadsOwner.maybeShowInterstitial();
        downloadsOwner.fragment.showView(downloadsOwner.fragment.downloadView);
        return;
      case 4:
        app.main.MainMenuController filesOwner = (app.main.MainMenuController) owner;
        filesOwner.maybeShowInterstitial();
        filesOwner.fragment.showView(filesOwner.fragment.fileView);
        return;
      case 5:
        app.main.MainMenuController newAppOwner = (app.main.MainMenuController) owner;
        // A fresh NewAppUrlChecker reads the stored URL at click time, from the same store
        // setupItems checked when it added this entry.
        AppUtils.openMarketOrBrowser(newAppOwner.fragment.requireContext(), new app.newapp.NewAppUrlChecker().getNewAppUrl());
        return;
      case 6:
        app.main.MainMenuController quitOwner = (app.main.MainMenuController) owner;
        // requireActivity throws if the fragment is not attached, so quitting needs an attached
        // fragment.
        AppHelpers.exitApplication(quitOwner.fragment.requireActivity());
        return;
      case 7:
        app.main.MainMenuController settingsOwner = (app.main.MainMenuController) owner;
        MainContentFragment fragment = settingsOwner.fragment;
        Context context = fragment.requireContext();

        ViewSlot browserView = fragment.browserView;
        // Stays empty unless the browser slot holds a view; whether the extra is attached is
        // decided by c_2.E.
        String currentPageUrl = "";
        if (browserView.hasView()) {
          // The slot content is cast to BrowserViewContainer to read the current tab's URL.
          BrowserViewContainer vc = (BrowserViewContainer) browserView.content;
          currentPageUrl = vc.tabManager.getCurrentUrl();
        }
        Intent intent = new Intent(context, SettingsActivity.class);
        if (com.bumptech.glide.c_2.E(currentPageUrl)) {
          intent.putExtra("current_page_url", currentPageUrl);
        }
        context.startActivity(intent);
        return;
      case 8:
        app.main.MainMenuController srOwner = (app.main.MainMenuController) owner;
        // The referrer value is percent-encoded (%3D for '=', %26 for '&') so the utm source and
        // campaign stay inside the single referrer parameter; the source is this app's package
        // name.
        StringBuilder intentPath8 = new StringBuilder();
        intentPath8.append("market://details?id=valnonix.apps.sr");
        intentPath8.append("&referrer=");
        intentPath8.append("utm_source%3D");
        intentPath8.append(AppHelpers.application.getPackageName());
        intentPath8.append("%26utm_campaign%3Din_house");
        AppUtils.openMarketOrBrowser(srOwner.fragment.requireContext(), intentPath8.toString());
        // As with the pro offer, the click is logged only after the store page is requested.
        Analytics.logEvent("in_house_banner_main_menu", "stream_recorder");
        return;
      default:
        // Reached by id 9 from the tutorial button and by any other unknown id.
        app.main.MainMenuController tutorialOwner = (app.main.MainMenuController) owner;
        AppHelpers.openTutorial(tutorialOwner.fragment.requireContext());
        return;
    }
  }

  @Override
  public final void onClick(View v) {
    handleAction();
    // The drawer is closed only after handleAction returns, for every action including quit.
    activity.drawerLayout.closeDrawer(activity.startMenuView);
  }
}
