package app.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.files.BrowserViewContainer;
import app.helpers.AppHelpers;
import helpers.AppUtils;
import app.main.MainContentFragment;
import app.main.MainContentMenuController;
import app.notification.NewAppUrlStore;

import dialogs.AppShareDialogPolicy;

import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.activity.SettingsActivity;

import prompts.ViewController;

import tracking.Analytics;

import views.ViewSlot;

/**
 * Action ids: 0 share, 1 browser, 2 pro version, 3 downloads, 4 files, 5 new app, 6 quit, 7
 * settings, 8 stream recorder, anything else tutorial.
 */
public final class MenuClickListener implements View.OnClickListener {

  public final MasterActivity activity;
  public MainMenuController owner;

  public int actionId;

  /**
   * This constructor leaves owner null and actionId 0.
   */
  public MenuClickListener(MasterActivity activity) {
    this.activity = activity;
  }

  /**
   * Every id stores the same owner and activity; the id only matters in handleAction.
   */
  public MenuClickListener(MainMenuController owner, int actionId) {
    this.actionId = actionId;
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
        // Every branch casts owner to MainContentMenuController, so other controller subclasses
        // fail here.
        MainContentMenuController shareOwner = (MainContentMenuController) owner;
        AppHelpers.shareApp(shareOwner.fragment.requireContext(), "share_button");
        ViewController state = AppShareDialogPolicy.state;
        // Initialization comes before marking completion and resetting the positive-action count.
        state.initialize();

        state.markCompleted();
        ((SharedPreferences) state.preferences).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 0).apply();
        return;
      case 1:
        MainContentMenuController browserOwner = (MainContentMenuController) owner;
        browserOwner.prepareNavigation();
        browserOwner.fragment.showView(browserOwner.fragment.browserView);
        return;
      case 2:
        MainContentMenuController buyOwner = (MainContentMenuController) owner;
        AppHelpers.openProPlayStore(buyOwner.fragment.requireContext());
        Analytics.logClick("in_house_banner_main_menu", "video_downloader_pro");
        return;
      case 3:
        MainContentMenuController downloadsOwner = (MainContentMenuController) owner;
        downloadsOwner.prepareNavigation();
        downloadsOwner.fragment.showView(downloadsOwner.fragment.downloadView);
        return;
      case 4:
        MainContentMenuController filesOwner = (MainContentMenuController) owner;
        filesOwner.prepareNavigation();
        filesOwner.fragment.showView(filesOwner.fragment.fileView);
        return;
      case 5:
        MainContentMenuController newAppOwner = (MainContentMenuController) owner;
        AppUtils.openMarketOrBrowser(newAppOwner.fragment.requireContext(), new NewAppUrlStore().getUrl());
        return;
      case 6:
        MainContentMenuController quitOwner = (MainContentMenuController) owner;
        AppHelpers.exitApplication(quitOwner.fragment.requireActivity());
        return;
      case 7:
        MainContentMenuController settingsOwner = (MainContentMenuController) owner;
        MainContentFragment fragment = settingsOwner.fragment;
        Context context = fragment.requireContext();

        ViewSlot browserView = fragment.browserView;
        // Stays empty when the browser view was never created. The extra is added only if the
        // check below accepts the URL.
        String currentPageUrl = "";
        if (browserView.isCreated()) {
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
        MainContentMenuController srOwner = (MainContentMenuController) owner;
        StringBuilder intentPath8 = new StringBuilder();
        // The referrer value is percent-encoded (%3D is '=', %26 is '&'). Its parts therefore stay
        // inside referrer instead of becoming separate market URL parameters.
        intentPath8.append("market://details?id=valnonix.apps.sr");
        intentPath8.append("&referrer=");
        intentPath8.append("utm_source%3D");
        intentPath8.append(AppHelpers.application.getPackageName());
        intentPath8.append("%26utm_campaign%3Din_house");
        AppUtils.openMarketOrBrowser(srOwner.fragment.requireContext(), intentPath8.toString());
        Analytics.logClick("in_house_banner_main_menu", "stream_recorder");
        return;
      default:
        MainContentMenuController tutorialOwner = (MainContentMenuController) owner;
        AppHelpers.openTutorial(tutorialOwner.fragment.requireContext());
        return;
    }
  }

  @Override
  public final void onClick(View v) {
    handleAction();
    // The start drawer closes after every action, including quit.
    activity.drawerLayout.c(activity.startMenuView);
  }
}
