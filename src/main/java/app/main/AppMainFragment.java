/*
 * Hosts a browser container directly and connects it to the shared lifecycle handling of
 * MainLifecycleDelegate. onCreate registers receivers and the preference listener, onStart
 * registers the download receiver and startup dialogs, onStop unregisters that download receiver,
 * and onDestroy undoes the onCreate registrations, so these calls must stay paired. Start intents
 * that ask for the file or download view are passed on to a separate activity. Preference changes
 * are fanned out to the container's tab listeners.
 */
package app.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.base.BaseFragment;
import app.compat.CompatHelper;
import app.files.BrowserViewContainer;
import downloads.DownloadsIntents;
import app.analytics.dispatch.EventDispatcher;
import settings.AppSettings;
import app.tabs.TabListener;

import java.util.ArrayList;

public class AppMainFragment extends BaseFragment implements IntentAwareView, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Mode 0 makes the receiver cast this fragment to AppMainFragment and load URLs in the current
     * tab of browserContainer.
     */
    public final MainLifecycleDelegate receiverManager = new MainLifecycleDelegate(
            new WebBrowserUrlReceiver(this, 0),
            new EventDispatcher(this, 14));
    public final BrowserViewContainer browserContainer = new BrowserViewContainer();

    public AppMainFragment() {
        // Required empty public constructor
    }

    @Override
    public final void handleIntent(final Intent intent) {
        handleStartIntent(intent);
    }

    @Override
    public final BrowserViewContainer getContentView() {
        return this.browserContainer;
    }

    public final void handleStartIntent(final Intent intent) {
        String viewId = "";
        if (intent.getExtras() != null) {
            viewId = intent.getExtras().getString("APP_START_VIEW", "");
        }

        // Only the file and download start views are handled here, by launching the activity built
        // by DownloadsIntents; a browser start view or a missing APP_START_VIEW extra does
        // nothing.
        if (viewId.equals("SHOW_FILE_VIEW_PARAM") || viewId.equals("SHOW_DOWNLOAD_VIEW_PARAM")) {
            String viewName = null;
            if (intent.getExtras() != null) {
                viewName = intent.getExtras().getString("APP_START_VIEW");
            }

            Context context = requireContext();
            context.startActivity(DownloadsIntents.create(context, viewName, ""));
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        receiverManager.registerListeners(this);

        // setto la vista come mostrata
        boolean wasMainViewShowed = AppSettings.appTheme.readBoolean("wasApplicationMainViewShowed", false);
        // Marks the main view as shown for MainContentFragment, which opens the main menu only
        // while this flag is still false.
        if (!wasMainViewShowed) {
            AppSettings.appTheme.saveBoolean("wasApplicationMainViewShowed", true);
        }

        handleStartIntent(requireActivity().getIntent());
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.receiverManager.registerDownloadAndDialogs();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Undoes the receiver registration that registerDownloadAndDialogs made in onStart.
        CompatHelper.unregisterLocalReceiver(this.receiverManager.dispatcher);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.receiverManager.unregisterListeners(this);
    }

    @Override
    public final void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String settingsKey) {

        // A null key names no setting, so nothing is dispatched.
        if (settingsKey == null) {
            return;
        }

        if (settingsKey.equals("webContentDarkening")) {
            for (TabListener listener : (ArrayList<TabListener>) this.browserContainer.tabManager.listeners) {
                listener.onDarkeningChanged();
            }
        } else if (settingsKey.equals("browserSearchEngine")) {
            for (TabListener listener : (ArrayList<TabListener>) this.browserContainer.tabManager.listeners) {
                listener.onSearchEngineChanged();
            }
        } else if (settingsKey.equals("browserUserAgent")) {
            this.browserContainer.notifyTabsOfUserAgent();
        } else if (settingsKey.equals("browserSaveTabs")) {
            this.browserContainer.registerDownloadItems();
        }
    }

}
