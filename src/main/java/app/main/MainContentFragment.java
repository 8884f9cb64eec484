/*
 * Switches one container between a browser slot, a file slot and a download slot, driving each
 * slot's lifecycle by hand. onCreateView builds the main menu controller and the slots, then picks
 * the first slot from the start intent or from the id saved in ObjectAdapter. showView pauses and
 * stops the old slot, then attaches, inflates, sets up and resumes the new one. Fragment callbacks
 * are forwarded to currentView, and onSaveInstanceState writes the slot id and menu state to
 * ObjectAdapter for the next onCreateView. Receiver and preference registration is delegated to
 * MainLifecycleDelegate.
 */
package app.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ads3.ObjectAdapter;
import app.base.ContentView;
import app.compat.CompatHelper;
import app.files.BrowserViewContainer;
import app.fragment.FragmentProviderAdapter;
import app.helpers.AppThreads;
import app.interstitial.InterstitialConfig;
import app.adblock.RemoteConfigHolder;
import app.mainmenu.MenuDrawerListener;

import app.placeholders.EmptyListHolderB;
import settings.AppSettings;
import app.slot.ContentSlot;
import app.tabs.TabListener;
import app.views.FileSlot;
import app.views.ViewSlot;

import valnonix.apps.vd.activity.MasterActivity;

import java.util.ArrayList;
import java.util.List;

public class MainContentFragment extends Fragment implements IntentAwareView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Created in onCreateView; onSaveInstanceState and onDestroy expect all three slots to be set.
     */
    @Nullable
    public ViewSlot browserView;
    @Nullable
    public ViewSlot downloadView;
    @Nullable
    public FileSlot fileView;

    /**
     * The slot now in the container. Only showView assigns it, and onSaveInstanceState maps it to
     * a saved id by identity comparison.
     */
    public @Nullable ContentView currentView;
    /**
     * Parent passed to onCreateView; showView inflates into it and replaces its children with the
     * new slot's root.
     */
    public ViewGroup container;
    public MainMenuController mainMenuController;
    /**
     * Bundle from onCreate, handed to each slot when it is first inflated so the slot can restore
     * its state.
     */
    public Bundle savedState;

    /**
     * Mode 1 makes the receiver treat this fragment as MainContentFragment, switching to the
     * browser slot before loading a URL.
     */
    @NonNull
    public final MainLifecycleDelegate receiverManager = new MainLifecycleDelegate(
            new WebBrowserUrlReceiver(this, 1),
            new FragmentProviderAdapter(this, 9));

    public MainContentFragment() {
        // Required empty public constructor
    }

    @Override
    public final void handleIntent(final Intent intent) {
        openStartView(intent);
    }

    @Override
    public final boolean handleBack() {
        return currentView.handleBack();
    }

    public final void showView(final ContentSlot view) {

        // don't re-setup and re-inflate view if already attached
        if (view == this.currentView) {
            // Returning early for the slot already shown avoids pausing, re-inflating and
            // re-adding it; calling showView(browserView) twice makes the second call a no-op.
            return;
        }
        // maybe stop, pause previous view
        if (this.currentView != null) {
            // Pause comes before stop, leaving the old slot's lifecycle in reverse order of entry;
            // each step runs only if that state is still active.
            if (this.currentView.isResumed()) {
                this.currentView.onPause();
            }

            if (this.currentView.isStarted()) {
                this.currentView.onStop();
            }
        }

        MasterActivity activity = (MasterActivity) requireActivity();
        // Sets the lock mode of the activity's end menu drawer on every switch.
        activity.drawerLayout.setDrawerLockMode(1, activity.endMenuView);

        currentView = view;
        if (currentView != null) {
            // update options menu and toolbar
            ((MasterActivity) requireActivity()).toolbarHolder.reset();
            // Invalidating the options menu makes onCreateOptionsMenu run again, and that now asks
            // the new currentView for its items.
            requireActivity().invalidateOptionsMenu();
            ((MasterActivity) requireActivity()).showToolbar(false);

            // setup and inflate view
            if (currentView.needsContext()) {
                currentView.attachContext(requireContext());
            }
            // State is restored before inflation so that inflateView sees it; every slot uses the
            // same savedState Bundle from onCreate.
            if (currentView.needsInflation()) {
                currentView.restoreState(savedState);
                currentView.inflateView(LayoutInflater.from(requireContext()), container, savedState);
            }
            if (currentView.needsSetup()) {
                currentView.setup();
            }

            // maybe resume view
            if (currentView.isStarted()) {
                currentView.onResume();
            }
        }

        final ContentView newView = currentView;
        // The container holds exactly one child: the new slot's root replaces whatever was shown.
        container.removeAllViews();
        container.addView(newView.getViewRoot());
    }

    /**
     * Checks the start-view ids in the order browser, file, download and reports whether any
     * matched, so onCreateView knows whether to fall back to the saved slot.
     */
    public final boolean openStartView(final Intent mIntent) {

        if (MainContentFragment.hasStartView(mIntent, "SHOW_BROWSER_VIEW_PARAM")) {
            showView(this.browserView);
            return true;
        } else if (MainContentFragment.hasStartView(mIntent, "SHOW_FILE_VIEW_PARAM")) {
            showView(this.fileView);
            return true;
        } else if (MainContentFragment.hasStartView(mIntent, "SHOW_DOWNLOAD_VIEW_PARAM")) {
            showView(this.downloadView);
            return true;
        }
        return false;
    }

    /**
     * Reads APP_START_VIEW from the extras; with no extras or no such key, viewId stays null and
     * the result is false.
     */
    public static boolean hasStartView(@NonNull final Intent mIntent, final String viewName) {
        String viewId = null;
        if (mIntent.getExtras() != null) {
            viewId = mIntent.getExtras().getString("APP_START_VIEW");
        }
        return viewId != null && viewId.equals(viewName);
    }

    @Override
    public final void onConfigurationChanged(final @NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (currentView != null) {
            currentView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        receiverManager.registerListeners(this);

        // Kept for showView, which passes it to every slot it inflates, including slots first
        // shown later.
        savedState = savedInstanceState;
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater) {
        // Menu items come entirely from the current slot; showView invalidates the menu so this
        // runs again after a switch.
        currentView.createOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(final @NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // The container is stored first because the showView calls below add slot roots to it.
        this.container = container;
        MainMenuController menuController = new MainMenuController(this);
        this.mainMenuController = menuController;

        // se l'applicazione è stata riattivata mostro il menu principale
        ObjectAdapter objectAdapter = ObjectAdapter.getInstance();
        // remove both reads and consumes the flag stored by onSaveInstanceState, so the menu
        // reopens at most once per saved state; a missing entry counts as false.
        Object showMainMenu = ((ArrayMap) objectAdapter.target).remove("MASTER_FRAGMENT_MAIN_MENU_RECREATE");
        if ((Boolean) (showMainMenu != null ? showMainMenu : Boolean.FALSE)) {
            menuController.show();
        }

        // Posts the controller's hideRunnable after SHOW_DELAY_MILLIS; onDestroy removes it if the
        // fragment goes away first.
        AppThreads.handler.postDelayed(menuController.hideRunnable, MainMenuController.SHOW_DELAY_MILLIS);
        // While the menu is not inflated, a drawer listener in mode 1 is attached to the activity.
        if (!menuController.isInflated()) {
            menuController.activity.addDrawerListener(new MenuDrawerListener(menuController, 1));
        }
        List locations = InterstitialConfig.DEFAULT_LOCATIONS;
        // Paired with removeCallback in onDestroy.
        RemoteConfigHolder.instance.addCallback(menuController.holder);

        this.browserView = new ViewSlot(1);
        FileSlot fileSlot;
        // On API 30 (Android R) and later the file slot is built with argument 1, and earlier
        // releases use 0; either way it starts with no initial path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            fileSlot = new FileSlot(1);
            fileSlot.initialPath = null;
        } else {
            fileSlot = new FileSlot(0);
            fileSlot.initialPath = null;
        }
        this.fileView = fileSlot;
        this.downloadView = new ViewSlot(0);

        // An explicit start view in the launching intent takes precedence over the slot restored
        // from ObjectAdapter.
        boolean hasStartView = openStartView(requireActivity().getIntent());

        // se l'applicazione è stata riattivata la vista riprenderà esattamente dallo stesso file mostrato prima della disattivazione
        if (!hasStartView) {
            ObjectAdapter adapter = ObjectAdapter.getInstance();
            if (adapter.hasEntry("MASTER_FRAGMENT_CURRENT_VC")) {
                int viewId = (Integer) ((ArrayMap) adapter.target).get("MASTER_FRAGMENT_CURRENT_VC");
                // Saved ids map 0 to browser, 1 to file and 2 to download, matching
                // onSaveInstanceState; any other value, or no saved entry, shows the browser. For
                // example, a stored 2 reopens the download slot.
                if (viewId == 0) {
                    showView(this.browserView);
                } else if (viewId == 1) {
                    showView(this.fileView);
                } else if (viewId == 2) {
                    showView(this.downloadView);
                } else {
                    showView(this.browserView);
                }
            } else {
                showView(this.browserView);
            }
        }

        boolean wasMainViewShowed = AppSettings.appTheme.readBoolean("wasApplicationMainViewShowed", false);
        // On first run the flag is set and the main menu is opened once to present it;
        // AppMainFragment sets the same flag without opening a menu.
        if (!wasMainViewShowed) {
            // setto la vista come mostrata
            AppSettings.appTheme.saveBoolean("wasApplicationMainViewShowed", true);

            // apro il menu principale per mostrare alcune funzionalita
            MainMenuController menuHolder = this.mainMenuController;
            menuHolder.show();
            menuHolder.activity.setStartDrawerOpen(false);
        }

        ObjectAdapter.getInstance().checkKeys("d", EmptyListHolderB.emptyList);
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Reverses the registrations made in onCreate; the hide runnable and remote-config
        // callback added in onCreateView are removed next.
        receiverManager.unregisterListeners(this);

        MainMenuController menuHolder = this.mainMenuController;
        AppThreads.handler.removeCallbacks(menuHolder.hideRunnable);
        List locations = InterstitialConfig.DEFAULT_LOCATIONS;
        RemoteConfigHolder.instance.removeCallback(menuHolder.holder);

        // Each slot is destroyed at most once; isDestroyed prevents a repeat.
        if (!this.browserView.isDestroyed()) {
            this.browserView.onDestroy();
        }
        if (!this.fileView.isDestroyed()) {
            this.fileView.onDestroy();
        }
        if (!this.downloadView.isDestroyed()) {
            this.downloadView.onDestroy();
        }
    }

    @Override
    public final void onMultiWindowModeChanged(final boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        if (currentView != null) {
            this.currentView.setMultiWindow(isInMultiWindowMode);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final @NonNull MenuItem item) {
        return currentView.handleOptionsItem(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (currentView != null && currentView.isResumed()) {
            currentView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (currentView != null && currentView.isStarted()) {
            currentView.onResume();
        }
    }

    @Override
    public final void onSaveInstanceState(final @NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // salvo l'id del view controller
        int currentViewId = 0;
        // The identity comparison maps the current slot to 0, 1 or 2; a null currentView matches
        // none of the slots and yields 0.
        if (currentView != browserView) {
            if (currentView == fileView) {
                currentViewId = 1;
            } else if (currentView == downloadView) {
                currentViewId = 2;
            }
        }
        // Stored in the ObjectAdapter singleton rather than in outState, and read back in
        // onCreateView when no start view is requested.
        ObjectAdapter.getInstance().putValue("MASTER_FRAGMENT_CURRENT_VC", currentViewId);

        // salvo lo stato delle viste
        if (!browserView.isDestroyed()) {
            // Every slot that is not destroyed writes into the same outState, not only the visible
            // one.
            browserView.saveState(outState);
        }

        if (!fileView.isDestroyed()) {
            fileView.saveState(outState);
        }

        if (!downloadView.isDestroyed()) {
            downloadView.saveState(outState);
        }

        // se il menu principale è aperto deve essere riaperto quando l'app torna in foreground
        MainMenuController menuHolder = this.mainMenuController;
        // True only if the menu is inflated and the start drawer is open; onCreateView consumes
        // this value to reopen the menu.
        boolean showMainMenu = menuHolder.isInflated() && menuHolder.activity.isStartDrawerOpen();
        ObjectAdapter.getInstance().putValue("MASTER_FRAGMENT_MAIN_MENU_RECREATE", showMainMenu);
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String settingsKey) {
        if (settingsKey == null) {
            return;
        }

        // web settings
        if (settingsKey.equals("webContentDarkening")) {
            // Browser settings reach the tab listeners only when the browser slot has a view;
            // otherwise the change is not forwarded.
            if (browserView.hasView()) {
                BrowserViewContainer browserView = (BrowserViewContainer) this.browserView.content;
                for (TabListener listener : (ArrayList<TabListener>) browserView.tabManager.listeners) {
                    listener.onDarkeningChanged();
                }
            }
        } else if (settingsKey.equals("browserSearchEngine")) {
            if (browserView.hasView()) {
                BrowserViewContainer browserView = (BrowserViewContainer) this.browserView.content;
                for (TabListener listener : (ArrayList<TabListener>) browserView.tabManager.listeners) {
                    listener.onSearchEngineChanged();
                }
            }
        } else if (settingsKey.equals("browserUserAgent")) {
            if (browserView.hasView()) {
                BrowserViewContainer browserView = (BrowserViewContainer) this.browserView.content;
                browserView.notifyTabsOfUserAgent();
            }
        } else if (settingsKey.equals("browserSaveTabs")) {
            if (browserView.hasView()) {
                BrowserViewContainer browserView = (BrowserViewContainer) this.browserView.content;
                browserView.registerDownloadItems();
            }
        } else if (settingsKey.equals("downloadDirectoryRoot")) {
            // Both directory-related keys refresh the file slot with the current download
            // directory from AppSettings.
            this.fileView.updateDirectory(AppSettings.getDownloadDirectory());
        } else if (settingsKey.equals("fileShowCurrentFilePath")) {
            this.fileView.updateDirectory(AppSettings.getDownloadDirectory());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registers the download receiver that onStop unregisters, keeping one registration per
        // start.
        this.receiverManager.registerDownloadAndDialogs();
        MainMenuController menuHolder = this.mainMenuController;
        MasterActivity activity = menuHolder.activity;
        // Each start unlocks the start drawer and, while the menu is not inflated, adds the drawer
        // listener that onStop removes.
        activity.unlockStartDrawer();
        if (!menuHolder.isInflated()) {
            activity.addDrawerListener(menuHolder.drawerListener);
        }
        // Completes setup for a current slot that still reports needing it.
        if (currentView != null && currentView.needsSetup()) {
            this.currentView.setup();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        CompatHelper.unregisterLocalReceiver(this.receiverManager.dispatcher);
        MainMenuController menuHolder = this.mainMenuController;
        menuHolder.activity.removeDrawerListener(menuHolder.drawerListener);
        // The current slot is stopped after the fragment's receiver and drawer listener are
        // detached.
        if (currentView != null && currentView.isStarted()) {
            this.currentView.onStop();
        }
    }
}
