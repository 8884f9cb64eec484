/*
 * Builds the start-drawer main menu lazily and places it in the activity's drawer. The first show
 * call inflates the layout, adds a divider decoration, fills the list through setupItems, wires
 * the share, tutorial, settings and quit buttons to MenuClickListener action ids, and unlocks the
 * drawer. Every call then re-attaches the view and reveals the tutorial chip unless it was
 * dismissed. setupItems rebuilds the entries from current state, so optional entries appear only
 * while their checks pass.
 */
package app.mainmenu;

import app.holder.MenuViewBinding;

import android.graphics.drawable.InsetDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import helpers.AppUtils;
import app.notification.NewAppUrlStore;

import com.google.android.material.chip.Chip;

import decoration.DividerDecoration;

import divider.DividerBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import promo.Checks;

public abstract class MainMenuController {
  public static final long SHOW_DELAY_MILLIS = TimeUnit.SECONDS
      .toMillis(2);

  /**
   * Null until the first show; isInflated tests this field, so it also serves as the inflated
   * flag.
   */
  public View menuView;
  public RecyclerView recyclerView;

  public MasterActivity activity;
  public MenuHolder holder;
  public BannerAdTracker bannerTracker;
  public MenuDrawerListener drawerListener;
  /**
   * MenuDrawerListener removes this from the main handler when a drawer slide first inflates the
   * menu.
   */
  public androidx.activity.e_2 hideRunnable;
  public MenuConfig config;

  public final void show() {
    if (!isInflated()) {
      menuView = LayoutInflater.from(activity).inflate(R.layout.master_activity_main_menu, null);
      recyclerView = menuView.findViewById(R.id.mainMenuList);
      recyclerView.setLayoutManager(new LinearLayoutManager(activity));
      RecyclerView recyclerView = this.recyclerView;
      DividerBuilder builder = new DividerBuilder(activity);
      builder.thickness = AppUtils.getDimensionPixelSize(R.dimen.listDividerThickness);
      builder.setInsetStartResource(R.dimen.mainMenuItemDividerInsetStart);
      builder.setInsetEndResource(R.dimen.mainMenuItemDividerInsetEnd);
      InsetDrawable drawable = builder.build();
      recyclerView.addItemDecoration(new DividerDecoration(drawable, true));
      // setupItems must run after menuView is assigned, because it does nothing while isInflated
      // is false.
      setupItems();
      View shareButton = menuView.findViewById(R.id.mainMenuShareButton);
      // Action ids: 0 share, 9 tutorial (handled by handleAction's default branch), 7 settings, 6
      // quit.
      shareButton.setOnClickListener(new MenuClickListener(this, 0));
      View tutorialButton = menuView.findViewById(R.id.mainMenuTutorialButton);
      tutorialButton.setOnClickListener(new MenuClickListener(this, 9));
      View settingsButton = menuView.findViewById(R.id.mainMenuSettingsButton);
      settingsButton.setOnClickListener(new MenuClickListener(this, 7));
      View quitButton = menuView.findViewById(R.id.mainMenuQuitButton);
      quitButton.setOnClickListener(new MenuClickListener(this, 6));
      activity.unlockStartDrawer();
    }

    // The drawer container is emptied on every call before the menu view is set.
    activity.startDrawerContent.removeAllViews();
    activity.setStartDrawerView(menuView);

    MenuViewBinding wrapper = new MenuViewBinding(menuView);
    // Preferences are initialised before tutorialPrefs is read. The chip is made visible only
    // while the dismissed flag is absent or false, and this method never hides it.
    AppUtils.initPreferences();
    if (!AppUtils.tutorialPrefs.getBoolean("WAS_TUTORIAL_BUTTON_DISMISSED_KEY", false)) {
      ((Chip) wrapper.tutorialChip).setVisibility(View.VISIBLE);
    }
  }

  public final boolean isInflated() {
    return menuView != null;
  }

  public final void setupItems() {
    if (isInflated()) {
      RecyclerView recyclerView = this.recyclerView;
      // 8 is only the initial capacity; the list grows if more entries are added.
      List<MainMenuItem> items = new ArrayList<MainMenuItem>(8);

      // Fixed entries in order: browser (1), files (4), downloads (3), all tinted with the surface
      // icon colour and shown without the badge.
      items.add(new MainMenuItem(

              R.drawable.ic_globe_black_24dp, R.string.initEntryBrowser, R.attr.libCommonIconColorOnSurface, false, new MenuClickListener(this, 1)));

      items.add(new MainMenuItem(

              R.drawable.ic_files_black_24dp, R.string.initEntryFiles, R.attr.libCommonIconColorOnSurface, false, new MenuClickListener(this, 4)));

      items.add(new MainMenuItem(

              R.drawable.ic_download_black_24dp, R.string.initEntryDownloads, R.attr.libCommonIconColorOnSurface, false, new MenuClickListener(this, 3)));

      // The new-app entry (5) is added only while the stored URL key exists, and it uses the
      // red-on-surface tint.
      NewAppUrlStore newAppUrlStore = new app.newapp.NewAppUrlChecker();
      newAppUrlStore.ensurePreferences();
      if (newAppUrlStore.preferences.contains("NEW_APP_URL_KEY")) {

        items.add(new MainMenuItem(

                R.drawable.ic_new_app_black_24dp, R.string.initEntryNewAppAvailable, R.attr.appColorRedOnSurface, false, new MenuClickListener(this, 5)));

      }

      // The pro entry (2) passes -1, so the adapter applies no tint to its drawable.
      if (Checks.shouldShowProOffer()) {
        items.add(new MainMenuItem(
            R.drawable.in_house_menu_remove_ads, R.string.initEntryBuyProVersion, -1, false, new MenuClickListener(this, 2)));
      }

      // Optional offers are collected separately and shuffled before being appended after the
      // fixed entries. With several offers their order would vary per rebuild; with the one offer
      // here the shuffle leaves the list unchanged. The offer row turns its badge on.
      List<MainMenuItem> srItems = new ArrayList<>(8);

      if (Checks.shouldShowStreamRecorderOffer()) {
        srItems.add(new MainMenuItem(
            R.drawable.in_house_menu_popup_sr, R.string.inHouseAdSrPopupHeadline, -1, true, new MenuClickListener(this, 8)));
      }

      Collections.shuffle(srItems);
      items.addAll(srItems);

      // A new adapter is set on each call, so the list is rebound in full.
      MainMenuAdapter adapter = new MainMenuAdapter();
      adapter.items = items;
      recyclerView.setAdapter(adapter);
    }
  }
}
