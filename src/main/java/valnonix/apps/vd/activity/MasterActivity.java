/*
 * Hosts the main screen: a toolbar, a start and an end navigation drawer, and one content
 * fragment, plus one-time setup on first launch. onCreate binds the views, locks or unlocks the
 * drawers from the gestureDrawerSwipeEnabled setting, installs the start fragment and, when the
 * shared consent manager has no session yet, queues a consent request on a background executor.
 * Drawer lock modes survive recreation through the shared ObjectAdapter store: onSaveInstanceState
 * writes them and the end of onCreate reads and removes them. Results of launched activities come
 * back through pendingResultCallbacks. The back key, the menu key and the home item all go through
 * the drawer helpers.
 */
package valnonix.apps.vd.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.Analytics;

import bus.BusRegistry;

import callbacks.ConsentListener;

import com.google.android.gms.internal.ads.l1_2;
import com.google.android.gms.internal.ads.ld0;
import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import common.ItemFactory;

import app.helpers.AppThreads;

import app.helpers.AppHelpers;

import common.Checks;

import handlers.ConsentErrorHandler;

import app.ui.wrap.MultiPurposeHolder;

import app.host.ActivityHost;
import hosts.DrawerHost;
import hosts.MainHost;
import results.ResultLauncher;

import android.view.animation.DecelerateInterpolator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.Executor;

import java.util.Collections;

import app.ui.listeners.ClickHandler;

import logging.Logger2;

import app.main.AppMainFragment;
import app.main.IntentAwareView;
import app.main.MainContentFragment;
import app.main.ConsentFragment;

import app.media4.MediaUtils;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import app.ads3.ObjectAdapter;

import app.analytics.dispatch.EventDispatcher;

import app.consent2.ConsentManager;
import app.consent2.LazyProvider;
import app.consent2.ConsentInformation;

import app.requests.ConsentRequestTask;

import results.ActivityResultListener;
import androidx.lifecycle.LifecycleOwner;

import settings.AppSettings;

import startup.TabsEvent;

import app.storage.StorageRoots;

import helpers.AppUtils;

import app.support.SwitchHolder;

import toolbar.ToolbarHolder;

import widgets.DrawerStateListener;
import widgets.SlideAnimation;

/**
 * Listens to shared preferences itself, registered near the end of onCreate and removed in
 * onDestroy, so drawer locking follows the swipe setting while the screen is open.
 */
public class MasterActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, ResultLauncher, DrawerHost, MainHost, ActivityHost, LifecycleOwner {

    /**
     * Maps a request id to its ActivityResultListener. Launching again with the same id replaces
     * the earlier callback. An entry is removed when its result arrives, so each callback runs at
     * most once.
     */
    public final HashMap pendingResultCallbacks = new HashMap();

    /**
     * Assigned in onCreate from the menuDrawer layout; every drawer helper below dereferences it,
     * so none may be called before onCreate.
     */
    public DrawerLayout drawerLayout;
    /**
     * Stays null when the DRAWER flag check yields false, which is why the configuration, options
     * and post-create handlers test it before use.
     */
    public ActionBarDrawerToggle drawerToggle;

    /**
     * Frames inside the two NavigationViews; setStartDrawerView and setEndDrawerView append to
     * them, so repeated calls stack views rather than replace them.
     */
    public ViewGroup startDrawerContent;
    public ViewGroup endDrawerContent;
    public NavigationView startMenuView;
    public NavigationView endMenuView;

    public ToolbarHolder toolbarHolder;
    /**
     * Wraps the toolbar container so its top margin can be moved; showToolbar brings that margin
     * back to zero.
     */
    public MultiPurposeHolder toolbarSlider;
    public ld0 toolbarProgress;

    /**
     * Either the fragment the FragmentManager restored or one from createStartFragment;
     * onBackPressed and onNewIntent cast it to IntentAwareView, so every start fragment must
     * implement that interface.
     */
    public Fragment contentFragment;

    public ItemFactory eventHandler;

    @Override
    public final void startActivityForResultCallback(final Intent intent, final int requestId, final ActivityResultListener resultCallback) {
        // The callback is stored before launching so that onActivityResult can find it under the
        // same request id.
        pendingResultCallbacks.put(requestId, resultCallback);
        startActivityForResult(intent, requestId);
    }

    public final void addDrawerListener(final DrawerLayout.DrawerListener l) {
        drawerLayout.addDrawerListener(l);
    }

    public final boolean isStartDrawerOpen() {
        return drawerLayout.isDrawerOpen(startMenuView);
    }

    public final void setStartDrawerOpen(final boolean state) {
        // The flag is passed as the animate argument, so false still opens the drawer, only
        // without animation.
        drawerLayout.openDrawer(startMenuView, state);
    }

    public void setEndDrawerView(final View view) {
        endDrawerContent.addView(view);
    }

    public void setStartDrawerView(final View view) {
        startDrawerContent.addView(view);
    }

    public final void removeDrawerListener(final DrawerLayout.DrawerListener l) {
        drawerLayout.removeDrawerListener(l);
    }

    /**
     * With animate, reads the container's current top margin and hands it with the delta to zero
     * to a 250 ms SlideAnimation with a strongly decelerating interpolator (factor 2); e.g. a
     * margin of -56 gives delta 56. Without animate the margin is set to 0 at once.
     */
    public final void showToolbar(final boolean animate) {
        final MultiPurposeHolder slider = toolbarSlider;
        if (animate) {
            final DecelerateInterpolator interpolator = new DecelerateInterpolator(2);
            final int topMargin = ((ViewGroup.MarginLayoutParams) ((ViewGroup) slider.target).getLayoutParams()).topMargin;
            final int delta = 0 - topMargin;
            // Slide the toolbar back to a zero top margin
            if (delta != 0) {
                final Animation animation = new SlideAnimation(slider, topMargin, delta);
                animation.setDuration(250L);
                animation.setInterpolator(interpolator);
                ((ViewGroup) slider.target).startAnimation(animation);
            }
        }
        else {
            slider.setTopMargin(0);
        }
    }

    /**
     * An open end drawer is closed first, then an open start drawer; only when both are closed is
     * the start drawer opened. The menu key and the home item both land here.
     */
    public final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(endMenuView)) {
            drawerLayout.closeDrawer(endMenuView);
        }
        else if (isStartDrawerOpen()) {
            drawerLayout.closeDrawer(startMenuView);
        }
        else {
            setStartDrawerOpen(true);
        }
    }

    /**
     * Each unlock helper checks the setting again, so calling them while swiping is disabled
     * leaves the drawers locked.
     */
    public final void unlockDrawers() {
        if (AppSettings.appTheme.readBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
            unlockStartDrawer();
            unlockEndDrawer();
        }
    }

    public final void unlockEndDrawer() {
        if (AppSettings.appTheme.readBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, endMenuView);
        }
    }

    public final void unlockStartDrawer() {
        if (AppSettings.appTheme.readBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, startMenuView);
        }
    }

    @Override
    public final void onActivityResult(final int requestId, final int resultCode, final Intent returnedIntent) {
        super.onActivityResult(requestId, resultCode, returnedIntent);
        // Only ids registered through startActivityForResultCallback are dispatched. The entry is
        // removed before the callback runs, so a callback that relaunches with the same id
        // registers afresh.
        if (pendingResultCallbacks.containsKey(requestId)) {
            final ActivityResultListener resultCallback = (ActivityResultListener) pendingResultCallbacks.get(requestId);
            pendingResultCallbacks.remove(requestId);
            resultCallback.onActivityResult(resultCode, returnedIntent);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open start drawer, then lets the content fragment consume it; if
        // neither applies, it opens the start drawer, so back never finishes this activity here.
        if (isStartDrawerOpen()) {
            drawerLayout.closeDrawer(startMenuView);
            return;
        }
        if (((IntentAwareView) contentFragment).handleBack()) {
            return;
        }
        setStartDrawerOpen(true);
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can adjust its indicator to the new configuration; skipped when
        // the drawer flag disabled the toggle.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.master_activity);
        // Paired with the unregister in onDestroy.
        AppHelpers.preferences.registerOnSharedPreferenceChangeListener(Logger2.preferenceListener);

        // Only a fresh start clears the shared ObjectAdapter map; on recreation its entries, such
        // as the saved drawer lock modes, must survive until they are read at the end of this
        // method.
        if (savedInstanceState == null) {
            ((ArrayMap) ObjectAdapter.getInstance().target).clear();
        }

        // Also reset in onStart, so the flag is cleared both on creation and on every return to
        // the foreground.
        MyApplication.getInstance().suspended = false;

        MediaUtils.startThread(new TabsEvent(3));

        eventHandler = new ItemFactory(14);

        final ViewStub toolbarStub = (ViewStub) findViewById(R.id.toolbarContainerStub);
        // The null check skips inflation when the layout has no stub; toolbarContainer is looked
        // up afterwards either way.
        if (toolbarStub != null) toolbarStub.inflate();
        final ViewGroup toolbarContainer = (ViewGroup) findViewById(R.id.toolbarContainer);
        toolbarHolder = new ToolbarHolder(toolbarContainer);
        toolbarSlider = new MultiPurposeHolder(1, false);
        // The slider targets the whole container, so margin changes move the toolbar together with
        // its progress bar area.
        toolbarSlider.target = toolbarContainer;
        setSupportActionBar((MaterialToolbar) toolbarHolder.toolbar);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.toolbarProgressBar);
        toolbarProgress = new ld0();
        toolbarProgress.w = progressBar;
        toolbarProgress.v = true;

        Analytics.configureActionBar(getSupportActionBar(), true);

        drawerLayout = (DrawerLayout) findViewById(R.id.menuDrawer);

        boolean drawerEnabled;
        // A failed flag lookup counts as enabled, the same rule createStartFragment uses, so the
        // toggle and the fragment choice agree.
        try {
            drawerEnabled = i2_2.B("DRAWER") == 1;
        }
        catch (Exception e) {
            drawerEnabled = true;
        }
        // Only with the toggle does the drawer get it as a listener and the toolbar's navigation
        // icon get a click handler.
        if (drawerEnabled) {
            drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, (MaterialToolbar) toolbarHolder.toolbar, R.string.menuDrawerOpen, R.string.menuDrawerClose);
            drawerLayout.addDrawerListener(drawerToggle);
            ((MaterialToolbar) toolbarHolder.toolbar).setNavigationOnClickListener(new ClickHandler(this, 25));
        }

        startMenuView = (NavigationView) drawerLayout.findViewById(R.id.startMenuDrawer);
        startDrawerContent = (ViewGroup) startMenuView.findViewById(R.id.startMenuDrawerContentFrame);
        endMenuView = (NavigationView) drawerLayout.findViewById(R.id.endMenuDrawer);
        endDrawerContent = (ViewGroup) endMenuView.findViewById(R.id.endMenuDrawerContentFrame);
        drawerLayout.setDrawerElevation(getResources().getDimension(R.dimen.drawerElevation));
        final EventDispatcher store = AppSettings.appTheme;
        // With swiping disabled, both drawers are locked closed: the user cannot open them by
        // gesture, though code can still open them.
        if (store.readBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
            unlockDrawers();
        }
        else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, startMenuView);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, endMenuView);
        }

        final FragmentManager fragmentManager = getSupportFragmentManager();
        final Fragment existingFragment = fragmentManager.findFragmentById(R.id.contentFrame);
        // After recreation the FragmentManager has already restored the fragment in contentFrame;
        // reusing it avoids adding a second copy.
        if (existingFragment == null) {
            contentFragment = createStartFragment();

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.contentFrame, contentFragment, null);
            transaction.commit();
        }
        else {
            contentFragment = existingFragment;
        }

        // First-launch block; the flag is saved at once, so this runs a single time per install
        // unless the setting is cleared.
        if (!store.readBoolean("wasApplicationLaunched", false)) {
            store.saveBoolean("wasApplicationLaunched", true);

            final MultiPurposeHolder systemResources = new MultiPurposeHolder(this);
            // The default search engine is chosen by system language, with ru, zh and every other
            // language each stored as a different entry.
            if (systemResources.isLanguage("ru")) {
                store.saveString("browserSearchEngine", i2_2.w(6));
            }
            else if (systemResources.isLanguage("zh")) {
                store.saveString("browserSearchEngine", i2_2.w(7));
            }
            else {
                store.saveString("browserSearchEngine", i2_2.w(1));
            }
            ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            getResources();
            final ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Devices with at most 1 GiB (1073741824 bytes) of total memory get 1 active download,
            // all others 2; e.g. 3 GiB of total memory stores "2".
            store.saveString("downloadMaxActiveDownloads", Integer.toString(memoryInfo.totalMem <= 1024L * 1024L * 1024L ? 1 : 2));

            // Remember public download directories that already existed before this install
            if (Build.VERSION.SDK_INT >= 30) {
                final HashSet<String> oldDownloadDirectorySet = new HashSet<>();
                for (final String searchRoot : (ArrayList<String>) ((StorageRoots) SwitchHolder.getInstance().target).searchRoots) {
                    final File file = Checks.toFile(searchRoot);
                    // A root that resolves to a directory last modified before the install time
                    // counts as old; an unresolvable root (null file) is skipped.
                    if (file != null && file.isDirectory() && file.lastModified() < Checks.getInstallTime()) {
                        oldDownloadDirectorySet.add(file.getAbsolutePath());
                    }
                }

                // Kept in its own preferences file and written with apply, which saves
                // asynchronously.
                MyApplication.getInstance().getSharedPreferences("oldPublicDownloadDirectoryDetectorStateSettings", 0).edit()
                        .putStringSet("foundOldInstallDirectories", oldDownloadDirectorySet)
                        .apply();
            }
        }

        // The same event is posted again below once downloadDirectoryRoot has been rewritten.
        MediaUtils.startThread(new TabsEvent(5));

        // Upgrading downloadDirectoryRoot
        final String downloadDirectory = AppSettings.getDownloadDirectory();
        // On API 30 and later, a download directory equal to some search root joined with the
        // default album name leads to downloadDirectoryRoot being reset from findLongestRoot; the
        // loop stops at the first match.
        if (Build.VERSION.SDK_INT >= 30) {
            boolean found = false;

            for (final String searchRoot : (ArrayList<String>) ((StorageRoots) SwitchHolder.getInstance().target).searchRoots) {
                if (downloadDirectory.equals(new File(searchRoot, AppUtils.getStringResource(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath())) {
                    found = true;
                    break;
                }
            }

            if (found) {
                final StorageRoots storageRoots = (StorageRoots) SwitchHolder.getInstance().target;
                final File file = Checks.toFile(storageRoots.findLongestRoot(downloadDirectory, storageRoots.searchRoots));
                // A root that cannot be turned into a file leaves the old setting in place.
                if (file != null) {
                    String newDownloadDirectoryRoot = file.getAbsolutePath();
                    AppSettings.appTheme.saveString("downloadDirectoryRoot", newDownloadDirectoryRoot);
                    MediaUtils.startThread(new TabsEvent(5));
                }
            }
        }

        // Below API 30 this event is posted instead of the storage-root checks above.
        if (Build.VERSION.SDK_INT < 30) {
            MediaUtils.startThread(new TabsEvent(4));
        }

        // Paired with the unregister in onDestroy.
        BusRegistry.register(this);

        final privacy.ConsentManager jsResultCallback = privacy.ConsentManager.getInstance();
        // A request starts only while the shared manager has no ConsentInformation; a later
        // onCreate skips it as long as the field stays set.
        if ((ConsentInformation) jsResultCallback.consentInformation == null) {
            final l1_2 parametersBuilder = new l1_2(6);
            parametersBuilder.w = false;
            final l1_2 consentRequestParameters = new l1_2(parametersBuilder);
            final ConsentInformation consentSession = (ConsentInformation) ((LazyProvider) ConsentManager.getInstance(this).consentInfoProvider).get();
            jsResultCallback.consentInformation = consentSession;
            final ConsentListener consentListener = new ConsentListener(jsResultCallback, 10, this);
            final ConsentErrorHandler consentErrorHandler = new ConsentErrorHandler(jsResultCallback);
            // requestInProgress is set under the session lock before the task is queued, so
            // readers using that lock see the request as running before it starts.
            synchronized (consentSession.lock) {
                consentSession.requestInProgress = true;
            }
            consentSession.requestParameters = consentRequestParameters;
            final ConsentManager consentManager = consentSession.manager;
            final ConsentRequestTask requestTask = new ConsentRequestTask(consentManager, this, consentRequestParameters, consentListener, consentErrorHandler);
            // ConsentListener and ConsentErrorHandler passed to the task receive the outcome off
            // the main thread's call path.
            AppThreads.executor.execute(requestTask);
        }

        // Registered only after drawerLayout and both NavigationViews exist, since
        // onSharedPreferenceChanged uses them.
        AppHelpers.preferences.registerOnSharedPreferenceChangeListener(this);

        final ObjectAdapter objectStorage = ObjectAdapter.getInstance();
        // Saved lock modes are applied after the setting-based locking above, so they override it;
        // removeEntry consumes each one, so it applies only once.
        if (objectStorage.hasEntry("MASTER_ACTIVITY_START_DRAWER_LOCK_MODE")) {
            final int mode = (Integer) objectStorage.removeEntry("MASTER_ACTIVITY_START_DRAWER_LOCK_MODE");
            drawerLayout.setDrawerLockMode(mode, startMenuView);
        }
        if (objectStorage.hasEntry("MASTER_ACTIVITY_END_DRAWER_LOCK_MODE")) {
            final int mode = (Integer) objectStorage.removeEntry("MASTER_ACTIVITY_END_DRAWER_LOCK_MODE");
            drawerLayout.setDrawerLockMode(mode, endMenuView);
        }
        objectStorage.checkKeys("MasterActivity", Collections.EMPTY_LIST);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BusRegistry.unregister(this);
        AppHelpers.preferences.unregisterOnSharedPreferenceChangeListener(Logger2.preferenceListener);

        AppHelpers.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // The menu key is consumed here; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleDrawer();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        ((IntentAwareView) contentFragment).handleIntent(intent);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        // Home goes to toggleDrawer before the toggle sees it, so it also closes an open end
        // drawer.
        if (item.getItemId() == android.R.id.home) {
            toggleDrawer();
            return true;
        }
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Run after restore so the toggle's indicator matches the drawer's state.
        if (drawerToggle != null) drawerToggle.syncState();
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lock modes go into the shared ObjectAdapter store, not the Bundle; onCreate reads them
        // back and removes them.
        final ObjectAdapter objectStorage = ObjectAdapter.getInstance();
        objectStorage.putValue("MASTER_ACTIVITY_START_DRAWER_LOCK_MODE", drawerLayout.getDrawerLockMode(startMenuView));
        objectStorage.putValue("MASTER_ACTIVITY_END_DRAWER_LOCK_MODE", drawerLayout.getDrawerLockMode(endMenuView));
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // The key can be null, for example when the preferences are cleared on newer Android
        // versions, hence the check before comparing.
        if (key != null && key.equals("gestureDrawerSwipeEnabled")) {
            if (AppSettings.appTheme.readBoolean("gestureDrawerSwipeEnabled", AppSettings.gestureDrawerSwipeDefault)) {
                unlockDrawers();
            }
            else {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, startMenuView);
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, endMenuView);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        MyApplication.getInstance().suspended = false;
    }

    /**
     * Policy versions below 2, including 0 when nothing is stored, get ConsentFragment; otherwise
     * the DRAWER flag picks AppMainFragment or MainContentFragment, with a failed lookup treated
     * as enabled.
     */
    public static Fragment createStartFragment() {
        Fragment fragment;
        if (((SharedPreferences) AppSettings.appTheme.target).getInt("currentAcceptedPolicyVersion", 0) < 2) {
            fragment = new ConsentFragment();
        }
        else {
            boolean drawerEnabled;
            try {
                drawerEnabled = i2_2.B("DRAWER") == 1;
            }
            catch (Exception e) {
                drawerEnabled = true;
            }
            if (drawerEnabled) fragment = new AppMainFragment();
            else fragment = new MainContentFragment();
        }
        return fragment;
    }
}
