/*
 * Hosts the in-app web browser screen. It builds the tab UI, bookmark drawer, floating download
 * button, fullscreen video host and suggestion panel, then routes toolbar actions, back presses
 * and lifecycle callbacks to them. S0 creates the view tree and every helper, wiring each helper
 * to ones built before it. It then restores tabs from the persistent tab store or the in-memory
 * ObjectAdapter map, or opens one fresh tab. b and e attach and detach drawer listeners, receivers
 * and action bar options as a pair, while o1 and onDestroy register and release the ad-block
 * receiver. k1 writes bookmark-drawer and download-button state into the ObjectAdapter map, and S0
 * consumes those entries on the next build.
 */
package app.files;

import androidx.appcompat.app.ActionBar;

import analytics.Analytics;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.webkit.WebViewDatabase;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.helpers.AppHelpers;

import helpers.AppUtils;

import bookmarks.BookmarkAdapter;
import bookmarks.BookmarkPanel;
import bookmarks.BookmarkSheetCallback;

import browser.auxview.AppBarCallback;
import browser.auxview.BrowserNavigationListener;
import browser.auxview.SearchClearListener;
import browser.auxview.SearchTextWatcher;
import browser.auxview.ToolbarOffsetListener;

import browserviews.ButtonMover;
import browserviews.ButtonPosition;
import browserviews.DragTouchListener;
import fullscreen.FullscreenController;

import media.muxer.MediaHelper;

import callbacks.ContainerCallback;

import app.ui.listeners.ClickHandler;

import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.ads.mr;
import com.google.android.gms.internal.ads.ne0;
import com.google.android.gms.internal.ads.zz0;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.compat.CompatHelper;

import dblock.DatabaseLock;

import downloads.DownloadsIntents;

import app.mainmenu.MenuDrawerListener;

import enums.TextBuilder;

import app.support.SwitchHolder;
import app.holder.ObjectWrapper;

import iconrender.TabIconRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.util2.CommonUtils;

import app.listeners.ActivityLifecycleSource;

import app.exec.ActivityLifecycleDispatcher;

import app.callbacks.ActivityWrapper;

import logging.Logger2;

import menutint.Checks;

import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.activity.SettingsActivity;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.activity.BrowserHistoryActivity;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit.UrlEdit;

import browser.BaseMoreActionsMenu;
import browser.BrowserMoreActionsMenu;
import browser.BrowserMoreActionsMenuWithNavigation;
import moremenu.DownloadedFilesAction;

import suggestpanel.SuggestionPanel;

import app.popup.ItemClickHandler;
import app.popup.PopupHolder;

import app.analytics.dispatch.EventDispatcher;

import prompts.PromptState;

import appservices.Services;

import android.webkit.ServiceWorkerController;

import settings.AppSettings;

import dialogs.AppShareDialogPolicy;

import app.shortcut.ShortCutEditDialog;

import app.ads3.ObjectAdapter;

import statekeys.BrowserStateKeys;

import ki.AdblockManager;
import storage.MigrationBatch;
import storage.SaveTabOperation;
import app.store.TabStateStore;

import ui.ViewState;

import app.session.TabInfo;

import app.tabs.FindableTab;
import tabs.TabDrawerClickListener;
import tabs.TabDrawerManager;
import app.tabs.TabManager;
import tabs.TabStripManager;

import androidx.core.graphics.drawable.DrawableCompat;

import toolbar.ToolbarHolder;

import update.AppUpdateInfo;

import app.browser2.ServiceWorkerClient;

import app.player.PlayerUtils;

import android.webkit.ServiceWorkerController;
import app.tabs.FindableTab;


public final class BrowserViewContainer extends zz0 implements ItemClickHandler, ActivityLifecycleSource {
  
  public static final int DEFAULT_MODE = 0;
  
  /**
   * Holds either a TabStripManager or a TabDrawerManager, chosen in S0. Every other helper and
   * most actions reach the tabs through it, so it is null until S0 has run.
   */
  public TabManager tabManager;
  /**
   * Built lazily by Q on the first menu inflation through createToolbarDrawer. b and Q null-check
   * it, but the moreActionsMenu action in h calls it directly, so that action assumes Q already
   * ran.
   */
  public BaseMoreActionsMenu drawerController;
  public View rootView;
  /**
   * Action bar display options captured in b before the title and home are hidden; e writes them
   * back.
   */
  public int savedActionBarDisplayOptions;
  public ne0 downloadButtonController;
  /**
   * Fullscreen video host; f exits fullscreen through it whenever it holds a custom view.
   */
  public FullscreenController videoPlayerController;
  /**
   * Bookmark drawer panel built in S0; its show and hide listeners are attached in b and removed
   * in e.
   */
  public BookmarkPanel bookmarksDrawerController;
  
  /**
   * Built in S0 from the activity and the tab manager, then handed to the download button
   * controller.
   */
  public mr tabsOverlay;
  /**
   * Holds the SuggestionPanel built in S0; f and dismissOverlays hide it.
   */
  public SuggestionPanel pageSwipeHelper;
  
  /**
   * Single-entry icon cache for createTabCountIcon: primary holds the ViewState key of the last
   * icon and secondary holds the Drawable built for that key.
   */
  public MediaHelper drawableCache = new MediaHelper(3, false);
  
  /**
   * Closes the end drawer only when the bookmark panel reports it is showing; otherwise the drawer
   * is left as it is.
   */
  public static void dismissBookmarks(BrowserViewContainer container) {
    BookmarkPanel bookmarkPanel = container.bookmarksDrawerController;
    if (bookmarkPanel.isShowing()) {
      bookmarkPanel.activity.drawerLayout.closeDrawer(bookmarkPanel.activity.endMenuView);
    }
  }
  
  /**
   * Wipes WebView-wide stores (form data, HTTP auth credentials, all cookies, geolocation grants,
   * web storage), empties the persistent tab state store, then lets each open tab clear its own
   * data. It runs from the clearData action and from onAppBackground when the clear-on-exit
   * preference is set.
   */
  public final void clearBrowsingData() {
    WebViewDatabase webViewDb = WebViewDatabase.getInstance(k());
    webViewDb.clearFormData();
    webViewDb.clearHttpAuthUsernamePassword();
    // A null callback means the result of the asynchronous cookie removal is not reported back.
    CookieManager.getInstance().removeAllCookies(null);
    GeolocationPermissions.getInstance().clearAll();
    WebStorage.getInstance().deleteAllData();
    AdblockManager.getTabStateStore().clear();
    
    // Iterates tabManager, so this must not be called before S0 has assigned it.
    for (FindableTab tab : (ArrayList<FindableTab>) tabManager.tabs) {
      tab.clearBrowsingData();
    }
  }
  
  /**
   * Builds the view tree and all browser helpers in dependency order, restores the session and
   * returns the root view. Later blocks read fields set by earlier ones (tabManager,
   * bookmarksDrawerController, videoPlayerController, tabsOverlay), so moving a block above its
   * inputs leaves those references null.
   */
  @Override
  public final View S0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.rootView = inflater.inflate(R.layout.browser_vc, container, false);
    
    ToolbarHolder toolbarHelper = getToolbarHelper();
    MasterActivity activity = (MasterActivity) j();
    View view = rootView;
    ContainerCallback iconFactory = new ContainerCallback(this, 19);
    ObjectAdapter listener = new ObjectAdapter(this);
    // The FULLSCREEN variant (and a failed lookup) shows the tabs in a strip, otherwise they live in the start drawer.
    boolean useTabStrip;
    try {
      useTabStrip = i2_2.A("FULLSCREEN") == 1;
    } catch (Exception e) {
      useTabStrip = true;
    }
    if (useTabStrip) {
      TabStripManager tabsHelper = new TabStripManager(toolbarHelper, activity, view, iconFactory, listener);
      // The strip manager gets its own ObjectAdapter as scroll adapter, separate from the listener
      // passed to its constructor.
      tabsHelper.scrollAdapter = new ObjectAdapter(tabsHelper);
      
      // The strip layout sits behind a ViewStub. After inflation the stub leaves the tree, so a
      // null lookup means it was already inflated, and the container is then found by its own id
      // below.
      ViewStub stubLayout = (ViewStub) view.findViewById(R.id.tabsScrollViewContainerStub);
      if (stubLayout != null) {
        stubLayout.inflate();
      }
      
      View stripContainer = view.findViewById(R.id.tabsScrollViewContainer);
      tabsHelper.stripContainer = stripContainer;
      tabsHelper.portraitScrollView = (ScrollView) stripContainer.findViewById(R.id.tabsPortraitScrollView);
      tabsHelper.landscapeScrollView = (HorizontalScrollView) stripContainer.findViewById(R.id.tabsLandscapeScrollView);
      tabsHelper.toolbarDivider = stripContainer.findViewById(R.id.tabsToolbarDivider);
      // Lays the tabs out for the current orientation only after both scroll views and the divider
      // have been attached.
      tabsHelper.relayoutTabs();
      this.tabManager = tabsHelper;
    } else {
      // Drawer variant: the tab list is inflated into its own layout and replaces whatever the
      // activity's start drawer held before.
      TabDrawerManager tabsHelper = new TabDrawerManager(toolbarHelper, activity, view, iconFactory, listener);
      MasterActivity drawerActivity = tabsHelper.activity;
      View drawerView = LayoutInflater.from(drawerActivity).inflate(R.layout.browser_vc_tabs_drawer, null);
      // The three buttons share one listener class; the integer argument selects which of the add
      // tab, add incognito tab and remove all tabs actions the listener runs.
      drawerView.findViewById(R.id.addTab).setOnClickListener(new TabDrawerClickListener(tabsHelper, 0));
      drawerView.findViewById(R.id.addIncognitoTab).setOnClickListener(new TabDrawerClickListener(tabsHelper, 1));
      drawerView.findViewById(R.id.removeAllTabs).setOnClickListener(new TabDrawerClickListener(tabsHelper, 2));
      ScrollView tabsScrollView = (ScrollView) drawerView.findViewById(R.id.tabsScrollView);
      tabsHelper.tabsScrollView = tabsScrollView;
      LinearLayout tabsContainer = (LinearLayout) tabsScrollView.findViewById(R.id.tabsContainer);
      tabsHelper.tabsContainer = tabsContainer;
      drawerActivity.startDrawerContent.removeAllViews();
      drawerActivity.setStartDrawerView(drawerView);
      this.tabManager = tabsHelper;
    }
    
    // Navigation, scroll and app bar events from the tab manager reach this container only through
    // these three listeners.
    tabManager.navigationEvents.listeners.add(new BrowserNavigationListener(this));
    tabManager.scrollEvents.listeners.add(new ToolbarOffsetListener(this));
    ((ArrayList) tabManager.appBarEvents.listeners).add(new AppBarCallback(this));
    
    // The panel starts in state 0 and shares the root view and tab manager with the rest of the
    // screen.
    SuggestionPanel swipeController = new SuggestionPanel();
    swipeController.rootView = rootView;
    swipeController.tabManager = tabManager;
    swipeController.state = 0;
    this.pageSwipeHelper = swipeController;
    
    MasterActivity activity2 = (MasterActivity) j();
    TabManager tabManager = this.tabManager;
    // Both drawer callbacks are created here but attached only in b. initialized stays false until
    // the panel changes it, and onDestroy checks it before unregistering the panel from the
    // bookmark repository.
    BookmarkPanel bookmarkPanel = new BookmarkPanel();
    bookmarkPanel.showListener = new BookmarkSheetCallback(bookmarkPanel, 0);
    bookmarkPanel.hideListener = new BookmarkSheetCallback(bookmarkPanel, 1);
    bookmarkPanel.initialized = false;
    bookmarkPanel.activity = activity2;
    bookmarkPanel.tabs = tabManager;
    this.bookmarksDrawerController = bookmarkPanel;
    
    MasterActivity act = (MasterActivity) j();
    TabManager tabs = this.tabManager;
    mr tabsOverlay = new mr(23, false);
    tabsOverlay.w = act;
    tabsOverlay.x_3 = tabs;
    this.tabsOverlay = tabsOverlay;
    
    MasterActivity activity3 = (MasterActivity) j();
    View rootView = this.rootView;
    TabManager tabManager2 = this.tabManager;
    mr tabsOverlay2 = this.tabsOverlay;
    // Download button controller: a SwitchHolder that onConfigurationChanged compares against the
    // current orientation, a position whose -1 percentages mean the user has not placed the
    // button, the button itself, a drag listener and a mover that applies the stored position.
    ne0 buttonController = new ne0();
    buttonController.w = activity3;
    buttonController.x = tabManager2;
    buttonController.y = tabsOverlay2;
    buttonController.z = new SwitchHolder(9);
    buttonController.v = false;
    ButtonPosition buttonState = new ButtonPosition();
    buttonState.xPercent = -1.0f;
    buttonState.yPercent = -1.0f;
    buttonController.B = buttonState;
    FloatingActionButton downloadButton = (FloatingActionButton) rootView.findViewById(R.id.downloadButton);
    buttonController.A = downloadButton;
    downloadButton.setOnClickListener(new ClickHandler(buttonController, 9));
    DragTouchListener listener0 = new DragTouchListener();
    listener0.activity = activity3;
    listener0.position = buttonState;
    listener0.downPoint = new PointF();
    listener0.lastPoint = new PointF();
    MasterActivity touchActivity = listener0.activity;
    // The drag listener snapshots both side drawers' lock modes at this point; getDrawerLockMode
    // returns 0 for an unlocked drawer, so any other mode counts as locked.
    listener0.startDrawerLocked = touchActivity.drawerLayout.getDrawerLockMode(touchActivity.startMenuView) != 0;
    listener0.endDrawerLocked = touchActivity.drawerLayout.getDrawerLockMode(touchActivity.endMenuView) != 0;
    downloadButton.setOnTouchListener(listener0);
    ButtonMover buttonLayout = new ButtonMover();
    buttonLayout.button = downloadButton;
    buttonLayout.position = buttonState;
    buttonController.C = buttonLayout;
    this.downloadButtonController = buttonController;
    
    View view2 = this.rootView;
    Activity parent = (MasterActivity) j();
    ToolbarHolder toolbarContainer = getToolbarHelper();
    Window window = parent.getWindow();
    // Starts with -1 markers and no saved view, holding the window and toolbar; the fullscreen
    // controller below receives it as its system UI handle.
    da0 windowHelper = new da0();
    windowHelper.a = -1;
    windowHelper.b = -1;
    windowHelper.c = null;
    windowHelper.d = window;
    windowHelper.e = toolbarContainer;
    MasterActivity activity0 = (MasterActivity) j();
    // Video views are placed in videoPlayerView while contentView holds the page; f tests
    // customView to decide whether back exits fullscreen.
    FullscreenController videoPlayerController = new FullscreenController();
    videoPlayerController.contentView = view2.findViewById(R.id.contentView);
    videoPlayerController.container = ((ViewGroup) view2.findViewById(R.id.videoPlayerView));
    videoPlayerController.systemUi = windowHelper;
    videoPlayerController.host = activity0;
    this.videoPlayerController = videoPlayerController;
    
    TabManager contextOwner = this.tabManager;
    MasterActivity activity1 = (MasterActivity) j();
    TabManager tabManager0 = this.tabManager;
    BookmarkPanel bookmarkPanel0 = this.bookmarksDrawerController;
    FullscreenController videoPlayerController0 = this.videoPlayerController;
    ld0 toolbarProgressHelper = ((MasterActivity) j()).toolbarProgress;
    // Shared context the tab manager carries for its tabs: the activity, the tab manager, the
    // bookmark panel, the fullscreen controller and the toolbar progress helper. It must be built
    // after all of these exist.
    app.engine.FontRequest tabContext = new app.engine.FontRequest(4);
    tabContext.owner = activity1;
    tabContext.toolbar = tabManager0;
    tabContext.overlayContainer = bookmarkPanel0;
    tabContext.helper = videoPlayerController0;
    tabContext.currentOverlay = toolbarProgressHelper;
    contextOwner.tabContext = tabContext;
    
    TabManager tabManager1 = this.tabManager;
    // Service worker requests go to a client holding only a weak reference to the tab manager, so
    // the process-wide controller does not keep this screen reachable; onDestroy clears the client
    // under the same feature check.
    if (PlayerUtils.isFeatureEnabled("SERVICE_WORKER_BASIC_USAGE")) {
      ServiceWorkerController webViewFeature = ServiceWorkerController.getInstance();
      ServiceWorkerClient serviceWorkerClient = new ServiceWorkerClient();
      serviceWorkerClient.ownerRef = new WeakReference<>(tabManager1);
      webViewFeature.setServiceWorkerClient(serviceWorkerClient);
    }
    
    boolean restoreSession = false;
    // The saved-tabs preference gates the persistent store. Its tab id set is read under the
    // shared database lock, and a non-empty set takes priority over every other source.
    if (AppSettings.isBrowserSaveTabs()) {
      TabStateStore urlStorage = AdblockManager.getTabStateStore();
      synchronized (DatabaseLock.LOCK) {
        restoreSession = urlStorage.tabIds.size() > 0;
      }
    }
    
    if (restoreSession) {
      tabManager1.restoreSavedTabs();
    } else {
      // Otherwise tab items left in the in-memory ObjectAdapter map are restored, taken out with
      // removeEntry; with neither source a single new tab opens.
      ObjectAdapter urlStorage2 = ObjectAdapter.getInstance();
      boolean restoreUrls = urlStorage2.hasEntry("WEB_BROWSER_VC_BROWSER_TAB_ITEMS");
      if (restoreUrls) {
        ObjectAdapter urlStorage3 = ObjectAdapter.getInstance();
        List savedTabs = urlStorage3.hasEntry("WEB_BROWSER_VC_BROWSER_TAB_ITEMS") ? (List) urlStorage3.removeEntry("WEB_BROWSER_VC_BROWSER_TAB_ITEMS") : Collections.emptyList();
        tabManager1.restoreTabs(savedTabs);
        tabManager1.onTabsRestored();
      } else {
        tabManager1.addTab();
      }
    }
    
    BookmarkPanel bookmarksPanel = this.bookmarksDrawerController;
    ObjectAdapter objectStorage = ObjectAdapter.getInstance();
    // ArrayMap.remove returns and drops the flag written by k1, so it reopens the bookmark panel
    // at most once per saved state; a missing key counts as false.
    Object recreateFlag = ((ArrayMap) objectStorage.target).remove("WEB_BROWSER_VC_BROWSER_BOOKMARKS_RECREATE");
    boolean aBoolean = (Boolean) (recreateFlag != null ? recreateFlag : Boolean.FALSE);
    if (aBoolean)
      bookmarksPanel.show();
    
    // Restores a download button position saved by k1. Each key is removed as it is read, and a
    // missing key becomes -1, the unset marker. Example: a stored x of 0.8 with no stored y leaves
    // both percentages at -1.
    ne0 buttonController1 = this.downloadButtonController;
    ButtonPosition buttonState0 = (ButtonPosition) buttonController1.B;
    ObjectAdapter objectStorage0 = ObjectAdapter.getInstance();
    Object unset = -1.0f;
    Object storedX = ((ArrayMap) objectStorage0.target).remove("WEB_BROWSER_VC_BROWSER_DOWNLOAD_BUTTON_X_PERCENT");
    float aFloat = (Float) (storedX == null ? unset : storedX);
    Object storedY = ((ArrayMap) objectStorage0.target).remove("WEB_BROWSER_VC_BROWSER_DOWNLOAD_BUTTON_Y_PERCENT");
    float aFloat0 = (Float) (storedY != null ? storedY : unset);
    if (aFloat != -1.0f && aFloat0 != -1.0f) {
      buttonState0.xPercent = aFloat;
      buttonState0.yPercent = aFloat0;
    }
    
    // Moves the button only when both coordinates are set; a fresh screen with no saved position
    // keeps the button at its layout location.
    float pointX = buttonState0.xPercent;
    float pointY = buttonState0.yPercent;
    if (pointX != -1.0f && pointY != -1.0f) {
      ((ButtonMover) buttonController1.C).applyPosition();
    }
    
    ObjectAdapter objectAdapter;
    (objectAdapter = ObjectAdapter.getInstance()).checkKeys("p", BrowserStateKeys.KEYS);
    return this.rootView;
  }
  
  /**
   * Returns the toolbar tab icon. While the tab manager is incognito, it is an incognito glyph
   * tinted with the given color; otherwise it is a rendered badge showing the tab count. Any
   * change in incognito state, tab count or color rebuilds the icon and replaces the single cache
   * entry.
   */
  public final Drawable createTabCountIcon(int toolbarOnColor) {
    boolean incognitoMode = this.tabManager.isIncognito();
    int tabCount = this.tabManager.tabs.size();
    ViewState state = new ViewState();
    state.enabled = incognitoMode;
    state.count = tabCount;
    state.position = toolbarOnColor;
    MediaHelper cache = drawableCache;
    // Reuse the last icon while incognito state, tab count and color are unchanged.
    Drawable d = state.equals((ViewState) (cache.primary)) ? (Drawable) (cache.secondary) : null;
    if (d == null) {
      Bitmap iconBitmap;
      if (this.tabManager.isIncognito()) {
        Context context = this.k();
        int[] renderLayout = TabIconRenderer.SIZES;
        int size = AppUtils.getDimensionPixelSize(R.dimen.toolbarIconSize);
        // ARGB_8888 bitmap sized from the toolbar icon dimension; the glyph is drawn over its full
        // bounds.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Drawable if_incognito_black_24dp = com.bumptech.glide.d_2.l(context, R.drawable.ic_incognito_black_24dp);
        Drawable drawable = CompatHelper.wrapDrawableCompat(if_incognito_black_24dp);
        // mutate keeps the tint from reaching other users of the same drawable resource, and
        // SRC_IN replaces the glyph's colors with the tint while keeping its alpha.
        drawable.mutate();
        DrawableCompat.setTint(drawable, toolbarOnColor);
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        drawable.setBounds(0, 0, size, size);
        drawable.draw(new Canvas(bitmap));
        iconBitmap = bitmap;
      } else {
        int openTabs = this.tabManager.tabs.size();
        int[] renderLayout0 = TabIconRenderer.SIZES;
        // Counts up to 99 print as digits, and 100 or more show one fixed symbol, so the label
        // never exceeds two characters. Example: 7 tabs give "7", 150 tabs give the symbol.
        String label = openTabs <= 99 ? String.valueOf(openTabs) : "\u221E";
        int size0 = AppUtils.getDimensionPixelSize(R.dimen.toolbarIconSize);
        // Stroke width and corner radius are both 2 dp converted with the system display density
        // and truncated. Example: density 2.75 gives 5.5, stored as 5 px.
        int stroke = (int) (2 * Resources.getSystem().getDisplayMetrics().density);
        int radius = (int) (2 * Resources.getSystem().getDisplayMetrics().density);
        int padding = AppUtils.getDimensionPixelSize(R.dimen.toolbarIconPadding);
        // Text size is half the icon minus half the padding. Example: a 72 px icon with 8 px
        // padding gives 36 - 4 = 32 px.
        int textSize = (size0 / 2) - (padding / 2);
        iconBitmap = TabIconRenderer.render(size0, stroke, padding, radius, toolbarOnColor, label, textSize, toolbarOnColor);
      }
      
      Resources resources = this.k().getResources();
      d = new BitmapDrawable(resources, iconBitmap);
      // Overwrites the one cached entry; only the latest key and drawable are kept.
      cache.primary = state;
      cache.secondary = d;
      return d;
    } else
      return d;
  }
  
  /**
   * Chooses the more-actions menu. The navigation variant is used only when the DRAWER lookup
   * returns 2, and any exception falls back to the plain menu. The navigation variant starts with
   * a state whose flag is false and registers a DownloadedFilesAction under the downloadedFiles id
   * in its listener map.
   */
  public final BaseMoreActionsMenu createToolbarDrawer(MaterialToolbar toolbar) {
    boolean withNavigation;
    try {
      withNavigation = i2_2.B("DRAWER") == 2;
    } catch (Exception e) {
      withNavigation = false;
    }
    if (!withNavigation) {
      return new BrowserMoreActionsMenu(toolbar, this.tabManager, this);
    }
    
    BrowserMoreActionsMenuWithNavigation menuWithNavigation = new BrowserMoreActionsMenuWithNavigation(toolbar, this.tabManager, this);
    BaseMoreActionsMenu controller = menuWithNavigation;
    l1_2 navigationState = new l1_2(8);
    navigationState.w = false;
    menuWithNavigation.adState = navigationState;
    DownloadedFilesAction downloadsAction = new DownloadedFilesAction();
    Integer downloadsId = R.id.downloadedFiles;
    ((HashMap) controller.listeners).put(downloadsId, downloadsAction);
    return controller;
  }
  
  @Override
  public final boolean Q(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.browser_vc_actions, menu);
    this.updateToolbarIconColor();
    boolean hideTabs;
    try {
      hideTabs = i2_2.A("FULLSCREEN") == 2;
    } catch (Exception e) {
      hideTabs = false;
    }
    if (hideTabs) {
      MenuItem tabs = menu.findItem(R.id.tabs);
      if (tabs != null) {
        tabs.setVisible(false);
      }
    }
    
    updateNavigationItemsVisibility(menu);
    PopupHolder controller = this.drawerController;
    if (controller == null) {
      this.drawerController = this.createToolbarDrawer((MaterialToolbar) (this.getToolbarHelper()).toolbar);
    } else {
      PopupWindow popup_menu = (PopupWindow) controller.popupWindow;
      if (popup_menu != null) {
        popup_menu.getContentView();
      }
    }
    
    int toolbarOnColor = AppHelpers.getRequiredThemeAttribute(R.attr.libCommonToolbarOnColor, k(), "p");
    Checks.tintActionIcons(toolbarOnColor, menu);
    int iconColor = AppHelpers.getRequiredThemeAttribute(R.attr.libCommonIconColorOnSurface, k(), "p");
    Checks.tintMenuIcons(iconColor, menu);
    return true;
  }
  
  /**
   * Shows forward, reload and home only when the system configuration reports at least 600 dp of
   * width. Example: a 411 dp phone hides all three, and an 800 dp tablet shows them. Items missing
   * from the menu are skipped; the width comes from the system Resources, not the activity's.
   */
  public static void updateNavigationItemsVisibility(Menu menu) {
    int screenWidthDp = Resources.getSystem().getConfiguration().screenWidthDp;
    boolean isVisibility = screenWidthDp >= 600;
    MenuItem item;
    if ((item = menu.findItem(R.id.forward)) != null) {
      item.setVisible(isVisibility);
    }
    
    if ((item = menu.findItem(R.id.reload)) != null) {
      item.setVisible(isVisibility);
    }
    
    if ((item = menu.findItem(R.id.home)) != null) {
      item.setVisible(isVisibility);
    }
  }
  
  /**
   * Every toolbar access goes through the hosting activity, so j() must return a MasterActivity.
   */
  public final ToolbarHolder getToolbarHelper() {
    return ((MasterActivity) j()).toolbarHolder;
  }
  
  /**
   * Hides the suggestion panel and the soft keyboard; h runs it after opening the more-actions
   * popup and after toggling the tabs view.
   */
  public final void dismissOverlays() {
    pageSwipeHelper.hide();
    CommonUtils.hideKeyboard(rootView);
  }
  
  /**
   * Stores tabs the persistent store does not yet know, and does nothing while tab saving is off.
   * After reloading the store, each tab item whose id is missing is copied, its id is recorded,
   * and a save operation joins one batch. A tab already present is skipped, and an empty batch is
   * not enqueued.
   */
  public final void registerDownloadItems() {
    TabManager tabManager = this.tabManager;
    if (AppSettings.isBrowserSaveTabs() && AppSettings.isBrowserSaveTabs()) {
      AdblockManager.getTabStateStore().load();
      TabStateStore urlStorage = AdblockManager.getTabStateStore();
      ArrayList tabsHelper = tabManager.getTabItems();
      // The id check and insert run under DatabaseLock.LOCK, the same lock S0 holds when reading
      // the id set.
      synchronized (DatabaseLock.LOCK) {
        MigrationBatch batch = new MigrationBatch();
        for (TabInfo tab : (ArrayList<TabInfo>) tabsHelper) {
          if (!urlStorage.tabIds.contains(tab.id)) {
            TabInfo copy = tab.copy();
            urlStorage.tabIds.add(copy.id);
            batch.add(new SaveTabOperation(copy));
          }
        }
        
        boolean isScheduled = batch.hasOperations();
        if (isScheduled) {
          urlStorage.writer.enqueue(batch);
        }
      }
    }
  }
  
  /**
   * Wires the URL field. A text watcher handles typed input, and a clear listener is given that
   * same watcher. Two UrlInputListener instances follow in the field's listener group, mode 1
   * first and then mode 0.
   */
  public final void attachUrlEditListeners(UrlEdit urlEdit) {
    SearchTextWatcher textWatcher = new SearchTextWatcher(this);
    urlEdit.addTextChangedListener(textWatcher);
    SearchClearListener clearListener = new SearchClearListener(this, textWatcher);
    ((ArrayList) urlEdit.listenerGroup.listeners).add(clearListener);
    
    UrlInputListener listener0 = new UrlInputListener(this, 1);
    ((ArrayList) urlEdit.listenerGroup.listeners).add(listener0);
    UrlInputListener listener1 = new UrlInputListener(this, 0);
    ((ArrayList) urlEdit.listenerGroup.listeners).add(listener1);
  }
  
  @Override
  public final void onAppForeground() {
  }
  
  @Override
  public final void b() {
    super.b();
    ActionBar supportActionBar = ((MasterActivity) j()).getSupportActionBar();
    this.savedActionBarDisplayOptions = supportActionBar.getDisplayOptions();
    supportActionBar.setDisplayShowTitleEnabled(false);
    supportActionBar.setDisplayShowHomeEnabled(false);
    j().setTitle(R.string.browserViewContainerTitle);
    ((MasterActivity) j()).toolbarProgress.v = true;
    tabManager.onShow();
    BookmarkPanel bookmarksPanel = this.bookmarksDrawerController;
    MasterActivity parentActivity = bookmarksPanel.activity;
    parentActivity.unlockEndDrawer();
    boolean hasActiveDrawer = bookmarksPanel.isShowing();
    // showListener is added only while the panel is not built, whereas hideListener is added
    // every time. e() removes both.
    if (!hasActiveDrawer) {
      parentActivity.addDrawerListener(bookmarksPanel.showListener);
    }
    
    parentActivity.addDrawerListener(bookmarksPanel.hideListener);
    
    ne0 buttonController = downloadButtonController;
    // 0 is View.VISIBLE; the button appears only when the controller's check passes.
    if (buttonController.b()) {
      ((FloatingActionButton) buttonController.A).setVisibility(0);
    }
    
    ((MasterActivity) j()).addDrawerListener(this.statusListener);
    // Two registrations with separate filters share one receiver, which e removes with a single
    // unregister call.
    CompatHelper.registerLocalReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_START_RESP"));
    CompatHelper.registerLocalReceiver(downloadReceiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));
    BaseMoreActionsMenu controller = this.drawerController;
    if (controller != null) {
      // Only a menu that Q has already built gets its badge refreshed.
      controller.refreshBadge();
    }
  }
  
  /**
   * The shown tab or its page changed (back, reload, stop, another tab): the download button
   * shows only while that tab has found media.
   */
  public static void refreshState(BrowserViewContainer container) {
    container.downloadButtonController.c();
  }
  
  /**
   * Builds the tab icon in colorOnBackground; setToolbarNavigationIcon may also build a second
   * icon in the toolbar color.
   */
  public final void updateToolbarIconColor() {
    ToolbarHolder toolbarHelper = getToolbarHelper();
    int color = AppHelpers.getRequiredThemeAttribute(R.attr.colorOnBackground, k(), "p");
    int colorOnBackground = color;
    setToolbarNavigationIcon(toolbarHelper, colorOnBackground);
  }
  
  @Override
  public final void onAppBackground() {
    boolean default0 = AppSettings.browserClearDataOnExitDefault;
    boolean clearBrowsingData = AppSettings.appTheme.getBoolean("browserClearDataOnExit", default0);
    if (clearBrowsingData) {
      this.clearBrowsingData();
    }
  }
  
  /**
   * Places the tab icon. In the strip variant (FULLSCREEN lookup 1, or a failed lookup), it goes
   * on the tabs menu item, tinted with libCommonToolbarOnColor instead of the given color.
   * Otherwise, the icon built from the given color becomes the navigation icon. The first icon is
   * built in both cases, and the menu case then replaces the cache entry.
   */
  public final void setToolbarNavigationIcon(ToolbarHolder toolbarHelper, int toolbarOnColor) {
    Drawable icon = createTabCountIcon(toolbarOnColor);
    boolean tabsInMenu;
    try {
      tabsInMenu = i2_2.A("FULLSCREEN") == 1;
    } catch (Exception e) {
      tabsInMenu = true;
    }
    if (tabsInMenu) {
      Menu menu = ((MaterialToolbar) toolbarHelper.toolbar).getMenu();
      MenuItem item = menu.findItem(R.id.tabs);
      if (item != null) {
        int colorOnToolbar = AppHelpers.getRequiredThemeAttribute(R.attr.libCommonToolbarOnColor,
                k(), "p");
        Drawable tabsIcon = createTabCountIcon(colorOnToolbar);
        item.setIcon(tabsIcon);
      }
      return;
    }
    ((MaterialToolbar) toolbarHelper.toolbar).setNavigationIcon(icon);
  }
  
  /**
   * Resolves the user agent string once from the current setting and applies that same string to
   * every open tab.
   */
  public final void notifyTabsOfUserAgent() {
    TabManager tabManager = this.tabManager;
    String userAgent = app.engine.FontRequest.userAgent(j(), AppSettings.getUserAgentType());
    for (FindableTab tab : (ArrayList<FindableTab>) tabManager.tabs) {
      tab.setUserAgent(userAgent);
    }
  }
  
  @Override
  public final void e() {
    super.e();
    ActionBar supportActionBar = ((MasterActivity) j()).getSupportActionBar();
    supportActionBar.setDisplayOptions(this.savedActionBarDisplayOptions);
    getToolbarHelper().reset();
    ToolbarHolder toolbarHelper = getToolbarHelper();
    ((FrameLayout) toolbarHelper.overlayContainer).removeAllViews();
    toolbarHelper.currentOverlay = null;
    ld0 toolbarProgressHelper = ((MasterActivity) j()).toolbarProgress;
    toolbarProgressHelper.v = false;
    ((ProgressBar) toolbarProgressHelper.w).setVisibility(4);
    tabManager.onHide();
    BookmarkPanel bookmarksPanel = this.bookmarksDrawerController;
    MasterActivity parentActivity = bookmarksPanel.activity;
    parentActivity.removeDrawerListener(bookmarksPanel.showListener);
    parentActivity.removeDrawerListener(bookmarksPanel.hideListener);
    ((MasterActivity) j()).removeDrawerListener(this.statusListener);
    CompatHelper.unregisterLocalReceiver(this.downloadReceiver);
  }
  
  @Override
  public final boolean f() {
    if (this.videoPlayerController.customView != null) {
      this.videoPlayerController.exitFullscreen();
      return true;
    } else {
      BookmarkPanel bookmarkPanel = this.bookmarksDrawerController;
      if (bookmarkPanel.isShowing()) {
        BookmarkAdapter bookmarksAdapter = bookmarkPanel.adapter;
        // While the panel shows, a reorder mode other than 1 is reset first, so closing the drawer
        // takes a second press.
        if (bookmarksAdapter.reorderMode != 1) {
          bookmarksAdapter.setReorderMode(1);
          return true;
        } else {
          MasterActivity parentActivity = bookmarkPanel.activity;
          if (parentActivity.drawerLayout.isDrawerOpen(parentActivity.endMenuView)) {
            parentActivity.drawerLayout.closeDrawer(parentActivity.endMenuView);
            return true;
          }
        }
      }
      
      if (tabManager.isTabsViewShown()) {
        tabManager.hideTabsView();
        return true;
      } else if (pageSwipeHelper.isShown()) {
        pageSwipeHelper.hide();
        return true;
      } else {
        FindableTab activeTab = tabManager.getActiveTab();
        if (activeTab != null) {
          ToolbarHolder toolbarContainer = activeTab.toolbarHolder;
          View currentToolbarView = activeTab.overlay;
          FrameLayout toolbarContainerFrame = (FrameLayout) toolbarContainer.overlayContainer;
          // The search overlay counts as open only when the overlay frame is visible (0 is
          // View.VISIBLE) and still holds this tab's overlay view.
          if (toolbarContainerFrame.getVisibility() == 0 && toolbarContainerFrame.indexOfChild(currentToolbarView) != -1) {
            FindableTab activeTab0 = tabManager.getActiveTab();
            if (activeTab0 != null) {
              activeTab0.hideSearchBar();
            }
            
            return true;
          }
        }
        
        FindableTab activeTab1;
        // History navigation also closes the search bar before going back.
        if ((activeTab1 = tabManager.getActiveTab()) != null && activeTab1.delegate.canGoBack()) {
          FindableTab activeTab2 = tabManager.getActiveTab();
          if (activeTab2 != null) {
            activeTab2.hideSearchBar();
            activeTab2.goBack();
          }
          
          return true;
        } else {
          return false;
        }
      }
    }
  }
  
  @Override
  public final void g(boolean showBadge) {
    Menu allActions = ((MaterialToolbar) getToolbarHelper().toolbar).getMenu();
    updateNavigationItemsVisibility(allActions);
    for (FindableTab tab : (ArrayList<FindableTab>) tabManager.tabs) {
      tab.onConfigurationChanged(j().getResources().getConfiguration());
    }
    
  }
  
  @Override
  public final boolean h(int actionId) {
    if (actionId == R.id.moreActionsMenu) {
      this.drawerController.showPopup();
      this.dismissOverlays();
      return true;
    } else if (actionId == R.id.home) {
      // Stops the current load, closes the search bar and loads the configured start page into the
      // active tab; without an active tab nothing happens.
      TabManager tabManager0 = this.tabManager;
      FindableTab activeTab = tabManager0.getActiveTab();
      if (activeTab != null) {
        activeTab.stopLoading();
        String startPage = AppSettings.getBrowserStartPage();
        activeTab.hideSearchBar();
        tabManager0.loadUrl(activeTab, startPage);
      }
      
      return true;
    } else if (actionId == R.id.addRemoveBookmark) {
      AppHelpers.notifyItem(this.tabManager);
      return true;
    } else if (actionId == R.id.bookmarks) {
      BookmarkPanel bookmarkPanel = this.bookmarksDrawerController;
      bookmarkPanel.show();
      MasterActivity parentActivity = bookmarkPanel.activity;
      DrawerLayout drawerLayout = parentActivity.drawerLayout;
      NavigationView drawerView = parentActivity.endMenuView;
      drawerLayout.openDrawer(drawerView, true);
      return true;
    } else if (actionId == R.id.addTab) {
      // The icon is rebuilt because the tab count changed.
      this.tabManager.addTab();
      this.updateToolbarIconColor();
      return true;
    } else if (actionId == R.id.addIncognitoTab) {
      TabManager tabManager1 = this.tabManager;
      tabManager1.addIncognitoTab(AppSettings.getBrowserStartPage());
      this.updateToolbarIconColor();
      return true;
    } else if (actionId == R.id.addShortCut) {
      // The shortcut dialog is prefilled with the current page title and URL, read from the
      // container held as the listener's host.
      ShortCutEditDialog dialogListener = this.shortcutDialogListener;
      BrowserViewContainer dialogOwner = (BrowserViewContainer) dialogListener.host;
      AppUtils.createShortcutEditDialog(dialogOwner.j(), R.string.browserViewContainerShortCutEditDialogAddTitle,
              dialogOwner.tabManager.getCurrentTitle(), dialogOwner.tabManager.getCurrentUrl(), dialogListener).show();
      return true;
    } else if (actionId == R.id.downloadedFiles) {
      Context context = this.k();
      String s0 = "";
      Intent downloadFilesIntent = DownloadsIntents.create(context, s0, this.tabManager.getCurrentUrl());
      context.startActivity(downloadFilesIntent);
      return true;
    } else if (actionId == R.id.tabs) {
      // Toggles the tabs view, then hides the suggestion panel and keyboard.
      TabManager tabManager2 = this.tabManager;
      if (tabManager2.isTabsViewShown()) {
        tabManager2.hideTabsView();
      } else {
        tabManager2.showTabsView();
      }
      
      this.dismissOverlays();
      return true;
    } else if (actionId == R.id.history) {
      Context context0 = this.k();
      int requestCode = BrowserHistoryActivity.REQUEST_CODE;
      Intent intent = new Intent(context0, BrowserHistoryActivity.class);
      context0.startActivity(intent);
      return true;
    } else if (actionId == R.id.search) {
      FindableTab activeTab = this.tabManager.getActiveTab();
      if (activeTab != null) {
        ToolbarHolder toolbarContainer = activeTab.toolbarHolder;
        View overlay = activeTab.overlay;
        // The overlay frame is cleared and given this tab's overlay only when it is not already
        // current. Adding a view that already has a parent throws, so the check avoids adding it
        // twice. The frame is then shown, the toolbar hidden (8 is View.GONE), and the search
        // field focused now and again after a delay.
        if ((View) toolbarContainer.currentOverlay != overlay) {
          ((FrameLayout) toolbarContainer.overlayContainer).removeAllViews();
          toolbarContainer.currentOverlay = null;
          ((FrameLayout) toolbarContainer.overlayContainer).addView(overlay);
          toolbarContainer.currentOverlay = overlay;
        }
        
        ((FrameLayout) toolbarContainer.overlayContainer).setVisibility(0);
        ((MaterialToolbar) toolbarContainer.toolbar).setVisibility(8);
        EditText search = (EditText) activeTab.overlay.findViewById(R.id.search);
        search.requestFocus();
        CommonUtils.requestFocusDelayed(search);
      }
      
      return true;
    } else if (actionId == R.id.forward) {
      FindableTab activeTab = this.tabManager.getActiveTab();
      if (activeTab != null) {
        activeTab.hideSearchBar();
        activeTab.getWebView().goForward();
      }
      
      return true;
    } else if (actionId == R.id.reload) {
      FindableTab activeTab = this.tabManager.getActiveTab();
      if (activeTab != null) {
        activeTab.reload();
      }
      
      return true;
    } else if (actionId == R.id.adBlock) {
      Context context = this.k();
      String currentPageUrl = this.tabManager.getCurrentUrl();
      int adBlockSettingsActReqCode = AdBlockSettingsActivity.DEFAULT_VALUE;
      // The ad-block settings screen receives the current page URL under CURRENT_PAGE_URL_PARAM.
      Intent adBlockSettingsIntent0 = new Intent(context, AdBlockSettingsActivity.class);
      Bundle data = new Bundle();
      data.putString("CURRENT_PAGE_URL_PARAM", currentPageUrl);
      adBlockSettingsIntent0.putExtras(data);
      context.startActivity(adBlockSettingsIntent0);
      return true;
    } else if (actionId == R.id.darkMode) {
      // Flips the webContentDarkening preference, reading it with the AppSettings default when it
      // is unset.
      boolean browserDarkModeEnabled = AppSettings.algorithmicDarkeningDefault;
      EventDispatcher theme = AppSettings.appTheme;
      boolean darkModeWebContent = theme.getBoolean("webContentDarkening", browserDarkModeEnabled);
      theme.putBoolean("webContentDarkening", !darkModeWebContent);
      return true;
    } else if (actionId == R.id.desktopMode) {
      // Toggles between user agent types 5 and 1: type 5 switches to 1, and any other value
      // switches to 5.
      int userAgentType = AppSettings.getUserAgentType();
      boolean desktopModeEnabled = TextBuilder.isSame(userAgentType, 5);
      if (desktopModeEnabled) {
        AppSettings.setUserAgentType(1);
      } else {
        AppSettings.setUserAgentType(5);
      }
      return true;
    } else if (actionId == R.id.clearData) {
      this.clearBrowsingData();
      Analytics.showToast(k(), R.string.dataClearedMsg);
      return true;
    } else if (actionId == R.id.newAppVersion) {
      AppUtils.openMarketOrBrowser(this.k(), new AppUpdateInfo().getStoreUrl());
      return true;
    } else if (actionId == R.id.buyProVersion) {
      AppHelpers.openProPlayStore(this.k());
      Analytics.logEvent("in_house_banner_main_menu", "video_downloader_pro");
      return true;
    } else if (actionId == R.id.streamRecorderAd) {
      AppUtils.openMarketOrBrowser(k(),
              "market://details?id=com.example.recorder&referrer=utm_source%3D" + AppHelpers.application.getPackageName()
              + "%26utm_campaign%3Din_house");
      Analytics.logEvent("in_house_banner_main_menu", "stream_recorder");
      return true;
    } else if (actionId == R.id.share) {
      // Sharing records the prompt as shown, opens its state and resets the positive action
      // counter to 0.
      AppHelpers.shareApp(k(), "share_button");
      PromptState dialogPolicy = AppShareDialogPolicy.state;
      dialogPolicy.recordShown();
      dialogPolicy.open();
      ((SharedPreferences) dialogPolicy.prefs).edit().putInt("POSITIVE_ACTION_COUNT_KEY", 0).apply();
      return true;
    } else if (actionId == R.id.tutorial) {
      AppHelpers.openTutorial(k());
      return true;
    } else if (actionId == R.id.settings) {
      Context context_0 = this.k();
      String currentWebPageUrl = this.tabManager.getCurrentUrl();
      int settingsActivityRequestCode = SettingsActivity.defaultRequestCode;
      Intent intent_0 = new Intent(context_0, SettingsActivity.class);
      // The page URL is attached to the settings intent only when the helper check on it passes.
      if (com.bumptech.glide.c_2.E(currentWebPageUrl)) {
        intent_0.putExtra("current_page_url", currentWebPageUrl);
      }
      context_0.startActivity(intent_0);
      return true;
    } else if (actionId == R.id.quit) {
      AppHelpers.exitApplication(this.j());
      return true;
    } else {
      return false;
    }
  }
  
  @Override
  public final void k1(Bundle outState) {
    this.tabManager.saveState();
    boolean drawerIsOpened;
    BookmarkPanel bookmarkPanel = this.bookmarksDrawerController;
    ObjectAdapter objectStorage = ObjectAdapter.getInstance();
    if (!bookmarkPanel.isShowing()) {
      drawerIsOpened = false;
    } else {
      MasterActivity parentActivity = bookmarkPanel.activity;
      DrawerLayout drawerLayout = parentActivity.drawerLayout;
      NavigationView drawerView = parentActivity.endMenuView;
      drawerIsOpened = drawerLayout.isDrawerOpen(drawerView);
    }
    
    objectStorage.putValue("WEB_BROWSER_VC_BROWSER_BOOKMARKS_RECREATE", drawerIsOpened);
    ButtonPosition buttonState = (ButtonPosition) this.downloadButtonController.B;
    float pointX = buttonState.xPercent;
    float pointY = buttonState.yPercent;
    if (pointX != -1.0f && pointY != -1.0f) {
      ObjectAdapter objectStorage0 = ObjectAdapter.getInstance();
      objectStorage0.putValue("WEB_BROWSER_VC_BROWSER_DOWNLOAD_BUTTON_X_PERCENT", buttonState.xPercent);
      objectStorage0.putValue("WEB_BROWSER_VC_BROWSER_DOWNLOAD_BUTTON_Y_PERCENT", buttonState.yPercent);
    }
    
  }
  
  /**
   * Created with the instance, so b and e register and remove the same receiver and listener
   * objects on every show and hide.
   */
  public DownloadEventReceiver downloadReceiver = new DownloadEventReceiver(this, 6);
  public MenuDrawerListener statusListener = new MenuDrawerListener(this, 2);
  public ShortCutEditDialog shortcutDialogListener = new ShortCutEditDialog(this);
  /**
   * Created on the first o1 and reused afterwards; its receiver is registered in o1 and
   * unregistered in onDestroy.
   */
  public SwitchHolder adBlockReceiver;
  /** The browser's tutorial button, when one is shown; the start page's add action retires it. */
  public ObjectWrapper tutorialHolder;
  
  @Override
  public final void o1(Bundle savedInstanceState) {
    super.o1(savedInstanceState);
    if (adBlockReceiver == null) {
      FileStorageReceiver eventReceiver = new FileStorageReceiver(this, 5);
      SwitchHolder adBlockReceiver = new SwitchHolder(5, false);
      adBlockReceiver.target = eventReceiver;
      this.adBlockReceiver = adBlockReceiver;
    }
    
    IntentFilter eventFilter = new IntentFilter("ADBLOCK_WHITE_LIST_MODIFIED_MSG");
    CompatHelper.registerLocalReceiver((BroadcastReceiver) adBlockReceiver.target, eventFilter);
    IntentFilter eventFilter0 = new IntentFilter("ADBLOCK_PARSING_ERROR_MSG");
    CompatHelper.registerLocalReceiver((BroadcastReceiver) adBlockReceiver.target, eventFilter0);
    Analytics.onBrowserOpened();
    CompatHelper.runStartupTasks();
    MyApplication.getInstance().registerCallback(this);
  }
  
  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    MaterialToolbar toolbar = (MaterialToolbar) getToolbarHelper().toolbar;
    Menu actions = toolbar.getMenu();
    updateNavigationItemsVisibility(actions);
    TabManager tabManager2 = tabManager;
    SwitchHolder orientationListener = tabManager2.orientation;
    Integer orientation = Resources.getSystem().getConfiguration().orientation;
    // equals compares the boxed Integer values rather than object identity.
    boolean configurationChanged = !((Integer) orientationListener.target).equals(orientation);
    orientationListener.target = orientation;
    if (configurationChanged) {
      tabManager2.relayoutTabs();
    }
    
    for (FindableTab duplicateTabView : (ArrayList<FindableTab>) tabManager2.tabs) {
      duplicateTabView.onConfigurationChanged(newConfig);
    }
    
    ne0 buttonController = downloadButtonController;
    SwitchHolder orientationListener_0 = (SwitchHolder) buttonController.z;
    Integer orientation_0 = Resources.getSystem().getConfiguration().orientation;
    boolean configurationChanged_0 = !((Integer) orientationListener_0.target).equals(orientation_0);
    orientationListener_0.target = orientation_0;
    if (configurationChanged_0) {
      ButtonPosition buttonPosition = (ButtonPosition) buttonController.B;
      float pointX = buttonPosition.xPercent;
      float pointY = buttonPosition.yPercent;
      if (pointX != -1.0f && pointY != -1.0f) {
        ((ButtonMover) buttonController.C).applyPosition();
      }
    }
  }
  
  @Override
  public final void onDestroy() {
    super.onDestroy();
    SwitchHolder adBlockReceiver = this.adBlockReceiver;
    if (adBlockReceiver != null) {
      CompatHelper.unregisterLocalReceiver((BroadcastReceiver) adBlockReceiver.target);
    }
    
    TabManager tabManager0 = this.tabManager;
    if (PlayerUtils.isFeatureEnabled("SERVICE_WORKER_BASIC_USAGE")) {
      ServiceWorkerController webViewIface = ServiceWorkerController.getInstance();
      webViewIface.setServiceWorkerClient(null);
    }
    
    ArrayList tabStorage = tabManager0.tabs;
    for (FindableTab tab : (ArrayList<FindableTab>) tabStorage) {
      tab.destroy();
    }
    
    // Views are removed after each tab is destroyed, and the list is cleared last so the loop
    // above sees every tab.
    tabManager0.tabsRoot.removeAllViews();
    LinearLayout tabsMenu = tabManager0.tabsContainer;
    tabsMenu.removeAllViews();
    tabStorage.clear();
    BookmarkPanel bookmarkPanel0 = this.bookmarksDrawerController;
    boolean adapterReady = bookmarkPanel0.isShowing();
    if (adapterReady) {
      BookmarkAdapter adapter_0 = bookmarkPanel0.adapter;
      AdblockManager.getBookmarkRepository().removeListener(adapter_0);
    }
    
    boolean listenerRegistered = bookmarkPanel0.initialized;
    if (listenerRegistered) {
      AdblockManager.getBookmarkRepository().removeListener(bookmarkPanel0);
      // initialized is reset so a repeated teardown does not remove the panel listener again.
      bookmarkPanel0.initialized = false;
    }
    
    ActivityLifecycleDispatcher dispatcher = Services.configHolder;
    ActivityWrapper wrapper = dispatcher.findWrapper(this);
    // A null wrapper means no entry is found for this container, and nothing is removed.
    if (wrapper != null) {
      dispatcher.listeners.remove(wrapper);
    }
    
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    // Logs the screen view under web_browser on every resume.
    Logger2.logScreen("web_browser");
  }
  
  @Override
  public final View u0() {
    View view = this.rootView;
    return view;
  }
  
  @Override
  public final boolean w(MenuItem item) {
    this.h(item.getItemId());
    return true;
  }
}
