/*
 * Sets up process-wide state when the Android process starts, mostly by writing static fields. The
 * application stores itself as a singleton, fills in AppHelpers, analytics, lifecycle dispatchers,
 * a worker, a parser registry, an image loader and the ad-blocking holders, and picks a night
 * mode. It then runs a StartupTask. It also registers itself as a listener on the
 * ActivityLifecycleDispatcher kept in Services.configHolder, so that dispatcher must exist before
 * registerCallback runs. Its foreground and background callbacks pause or resume WebView timers
 * and send intents to DownloadService. Configuration changes re-apply the theme when the night
 * bits change.
 */
package valnonix.apps.vd.application;

import launcher.ServiceLauncher;

import applauncher.AppServiceLauncher;

import mediastore.MediaStoreHelper;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

import executors.TaskExecutor;

import com.google.android.gms.internal.measurement.i2_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import threads.ThreadChecks;

import appservices.Services;

import imageloading.ImageLoader;

import nightmode.NightMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import valnonix.apps.vd.downloadmanager.service.DownloadService;

import app.listeners.ActivityLifecycleSource;

import app.analytics.dispatch.EventDispatcher;

import core.CoreComponent;

import extensions.AppExtension;
import globals.AppGlobals;
import app.helpers.AppHelpers;
import hosters.HosterExtension;
import images.ImageLoaderRegistry;
import android.content.ComponentCallbacks2;
import app.exec.ActivityLifecycleDispatcher;
import ordinals.Ordinals;
import parsers.ParserDefaults;
import parsing.ParserRegistry;
import parsing.Parsing;
import plugins.PluginRegistry;
import settings.AppSettings;
import startup.StartupTask;
import tasks.TaskExecutors;
import tracking.ActivityTracker;
import tracking.Tracker;
import ui.UiUtils;
import workers.Worker;
import app.callbacks.ActivityWrapper;

public class MyApplication
  extends Application
  implements ComponentCallbacks2, ActivityLifecycleSource {

  /**
   * Two seconds converted to milliseconds, so the value is 2000.
   */
  public static final long startDelayMillis = TimeUnit.SECONDS.toMillis(2L);

  // singleton

  public static MyApplication instance;

  /**
   * Returns the instance stored by the constructor. If none exists yet it throws rather than
   * returning null, so callers such as DownloadService.onCreate fail at once.
   */
  public static MyApplication getInstance() {
    if (instance != null)
      return instance;
    else
      throw new RuntimeException("Application instance is null");
  }

  // application global things

  public MediaStoreHelper downloadManager;

  public Services services;

  // application lifetime

  public MyApplication() {
    super();

    // Set in the constructor so getInstance works before onCreate has run.
    instance = this;
  }

  @Override
  public final void onCreate() {
    if (instance == null)
      instance = this;

    super.onCreate();
    database.DatabaseOperationThread.databaseAccess = new access.DatabaseAccess(this);

    // Only the first application to arrive fills these in. The preference file is named "<package
    // name>_preferences", the same name Android uses for default shared preferences.
    if (AppHelpers.application == null) {
      AppHelpers.application = this;
      AppHelpers.preferences =
          AppHelpers.application.getSharedPreferences(AppHelpers.application.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    // foreground application detection

    if (Services.configHolder == null) {
      // The dispatcher is built at most once, with an empty listener list and a started count of
      // zero. registerCallback below dereferences Services.configHolder, so this must run first.
      ActivityLifecycleDispatcher tracker = new ActivityLifecycleDispatcher();
      tracker.listeners = new ArrayList<>();
      tracker.startedCount = 0;
      Services.configHolder = tracker;
      registerActivityLifecycleCallbacks(tracker);
    }

    // analytics tracker

    CoreComponent googleAnalytics = new CoreComponent(7, false);
    googleAnalytics.target = FirebaseAnalytics.getInstance(this);

    AppGlobals.analytics = googleAnalytics;
    AppGlobals.analytics.init();

    // activity tracking

    ActivityTracker previousTracker = Tracker.activityTracker;
    // Any tracker left from an earlier onCreate is unregistered first, so two trackers never
    // receive the same lifecycle callbacks.
    if (previousTracker != null) {
      AppHelpers.application.unregisterActivityLifecycleCallbacks(previousTracker);
      Tracker.activityTracker = null;
    }
    ActivityTracker activityTracker = Tracker.activityTracker = new ActivityTracker();
    AppHelpers.application.registerActivityLifecycleCallbacks(activityTracker);

    AppGlobals.worker = new Worker(18);
    AppGlobals.worker.init();

    List parserDefaults = ParserDefaults.entries;
    ParserRegistry parserRegistry = new ParserRegistry();
    parserRegistry.parsers = new ArrayList<>(4);
    // The registry starts empty, with room for four parsers.
    Parsing.registry = parserRegistry;

    // network

    System.setProperty("http.keepAlive", "false");

    ImageLoader imageLoader = new ImageLoader();
    ImageLoaderRegistry defaultRegistry = ImageLoaderRegistry.DEFAULT;
    // Locking on the class means the first loader to be stored wins, and a later one never
    // replaces it.
    synchronized (ImageLoaderRegistry.class) {
      if (ImageLoaderRegistry.loader == null) {
        ImageLoaderRegistry.loader = imageLoader;
      }
    }

    // initializing services

    services = new Services(27);
    // the ad blocker's subscription table, which subscribe links write to
    app.player.PlayerUtils.subscriptionStorage = new app.adblock.AdblockController();
    // Remote Config replaces the all-off default source; its bundled defaults load in onCreate
    app.adblock.RemoteConfigHolder.instance = new app.adblock.RemoteConfigManager();
    // Adds this application as a listener of the dispatcher created above. The findWrapper check
    // keeps a repeated call from adding it twice.
    registerCallback(this);

    inForeground = true;
    suspended = false;

    // Only the night bits of uiMode are kept. Current and last start out equal, so
    // onConfigurationChanged sees no change until the night mode really flips.
    UiUtils.currentNightMode = UiUtils.lastNightMode =
        AppHelpers.application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    EventDispatcher store = AppSettings.appTheme;
    int defaultTheme = 0;
    // Runs only while the "wasApplicationLaunched" flag reads false. The default theme value is 1
    // on API 29 and later and 3 on older releases, and it is stored as a string before the theme
    // is applied.
    if (!store.getBoolean("wasApplicationLaunched", false)) {
      if (Build.VERSION.SDK_INT >= 29) {
        defaultTheme = 1;
      } else {
        defaultTheme = 3;
      }
      store.putString("appTheme", i2_2.u(defaultTheme));

      UiUtils.applyTheme();
    }

    // change theme
    switch (Ordinals.ordinal(AppSettings.getAppTheme())) {
      // Theme ordinal 0 maps to mode -1, ordinal 1 to mode 1 and ordinal 2 to mode 2. Any other
      // ordinal leaves the default mode unchanged.
      case 0: {
        // follow system
        NightMode.setDefaultMode(
            -1);
        break;
      }

      case 1: {
        NightMode.setDefaultMode(
            1);
        break;
      }

      case 2: {
        NightMode.setDefaultMode(
            2);
        break;
      }
    }

    // The registry is initialised before the two extensions are registered with it.
    PluginRegistry.init();

    PluginRegistry.register(new AppExtension(0));

    PluginRegistry.register(new AppExtension(1));

    Services handler =
        new Services(1);

    TaskExecutor executor = TaskExecutors.executor;
    // Checks that this code runs on the UI thread before the startup task is launched.
    ThreadChecks.ensureUiThread("Must be called on the UI thread");
    new StartupTask(
        this, handler).execute(new Void[0]);
  }

  @Override
  public final void onAppForeground() {
    // resume webview
    WebView webView = new WebView(this);
    // WebView timers apply to the whole process, so a throwaway WebView is enough to resume them
    // for every WebView.
    webView.resumeTimers();

    // This flag is never reset, so ON_APPLICATION_START reaches DownloadService once per process.
    // ON_ENTER_FOREGROUND is sent on every foreground entry.
    if (!applicationStartSent) {
      ServiceLauncher launcher = new AppServiceLauncher(10);
      launcher.sendIntent(
          new Intent(DownloadService.ON_APPLICATION_START, null,
              (MyApplication) launcher.context, DownloadService.class));
      applicationStartSent = true;
    }

    ServiceLauncher launcher = new AppServiceLauncher(10);
    launcher.sendIntent(
        new Intent(DownloadService.ON_ENTER_FOREGROUND, null,
            (MyApplication) launcher.context, DownloadService.class));

    inForeground = true;
  }

  @Override
  public final void onAppBackground() {
    // pause webview
    WebView webView = new WebView(this);
    // Pauses timers for every WebView in the process, for the same process-wide reason as in
    // onAppForeground.
    webView.pauseTimers();

    inForeground = false;
  }

  /**
   * Guards the one-time ON_APPLICATION_START intent in onAppForeground.
   */
  public boolean applicationStartSent = false;

  public boolean suspended = false;

  /**
   * Set true at startup and on entering the foreground, and false in onAppBackground.
   */
  public boolean inForeground = true;

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // The old value is shifted into lastNightMode before the new one is read. Example: a switch
    // from UI_MODE_NIGHT_NO (0x10) to UI_MODE_NIGHT_YES (0x20) with theme 1 makes the values
    // differ, so applyTheme runs.
    UiUtils.lastNightMode = UiUtils.currentNightMode;
    UiUtils.currentNightMode =
        AppHelpers.application.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

    if (AppSettings.getAppTheme() == 1 // theme is set to follow system
        && UiUtils.lastNightMode != UiUtils.currentNightMode) {
      UiUtils.applyTheme();
    }
  }

  /**
   * Builds the helper on the first call and caches it in the field, so later calls return the same
   * object.
   */
  public final MediaStoreHelper getDownloadManager() {
    if (downloadManager == null) {
      Object shared = MediaStoreHelper.scanListener;
      HosterExtension hosterExtension = new HosterExtension(2);

      MediaStoreHelper downloadManager =
          new MediaStoreHelper();

      downloadManager.context = this;
      downloadManager.fileStore = hosterExtension;
      this.downloadManager = downloadManager;
    }

    return downloadManager;
  }

  public final void registerCallback(ActivityLifecycleSource callback) {
    ActivityLifecycleDispatcher wrapper = Services.configHolder;

    // Wraps the callback only if the dispatcher has no wrapper for it yet, so each source is
    // listed at most once.
    if (wrapper.findWrapper(callback) == null) {
      ActivityWrapper listenerWrapper = new ActivityWrapper();
      listenerWrapper.source = callback;
      wrapper.listeners.add(listenerWrapper);
    }
  }

}
