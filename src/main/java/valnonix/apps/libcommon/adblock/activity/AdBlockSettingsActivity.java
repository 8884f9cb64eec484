/*
 * Settings screen for ad and miner blocking. onCreate passes the current page URL from the intent
 * to a preference fragment, adds that fragment only when the container is empty, and registers the
 * activity as a preference listener, which onDestroy removes again. When either blocking switch
 * changes, the listener starts a background filter load if blocking is now on and the matching
 * store is empty, and warns about turning miner blocking off unless a stored flag says the warning
 * was shown.
 */
package valnonix.apps.libcommon.adblock.activity;

import adblockconfig.AdBlockConfig;

import adblocktasks.FilterLoadTask;

import adblockui.DialogClickHandler;
import adblockui.PreferenceClickHandler;

import analytics.Analytics;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import appcompat.BaseActivity;

import cleanup.ActivityCleanup;

import common.ServiceHolder;

import dialogs.DialogUtils;

import filterdata.FilterSet;

import filterstore.AdBlockFilterStore;
import filterstore.MinerFilterStore;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import libsettings.LibSettings;

import adblock.MinerBlockPrefs;

import valnonix.apps.vd.R;

import app.player.PlayerUtils;

import prefs.SettingsFragment;
import prefs.SettingsManager;

import prefstore.AppPreferences;

public class AdBlockSettingsActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final int         DEFAULT_VALUE           = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to empty so the fragment always gets a non-null string, whether extras are
        // missing or lack the key.
        String initUrl = "";
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            initUrl = extras.getString("CURRENT_PAGE_URL_PARAM");
            if (initUrl == null) {
                initUrl = "";
            }
        }

        // Create settings fragment
        AdBlockSettingsFragment settingsFragment = new AdBlockSettingsFragment();
        Bundle args = new Bundle();
        args.putString("CURRENT_PAGE_URL_PARAM", initUrl);
        settingsFragment.setArguments(args);

        // The layout supplies the settingsContentFrame container, so it must be set before the
        // transaction below targets it.
        Analytics.setContentLayout(this, R.layout.settings_activity);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.settingsContentFrame);
        // After recreation the restored fragment is already attached, so adding another would
        // stack a duplicate; the fragment built above is then discarded.
        if (fragment == null) {
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.settingsContentFrame, settingsFragment, null);
            transaction.commit();
        }

        // Paired with the unregister in onDestroy, so only changes made while this activity lives
        // reach onSharedPreferenceChanged.
        AppPreferences.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        ActivityCleanup.clear(this);

        AppPreferences.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        return Analytics.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Android can pass a null key, for example when preferences are cleared, so it is dropped
        // before the string comparisons.
        if (key == null) {
            return;
        }

        if (key.equals("adBlockEnable")) {
            // Load the ad filter lists when blocking is enabled and none are loaded yet
            ServiceHolder holder = new ServiceHolder(2);
            if (((AdBlockConfig) holder.host).isEnabled()) {
                AdBlockFilterStore store = (AdBlockFilterStore) holder.target;
                ReentrantReadWriteLock lock = (ReentrantReadWriteLock) store.lock;
                boolean hasFilters;
                // The read lock guards the filter set while its size is read, and the finally
                // releases it even if the lookup throws; the load decision is made after
                // unlocking.
                try {
                    lock.readLock().lock();
                    hasFilters = ((FilterSet) store.filters).entries.size() > 0;
                } finally {
                    lock.readLock().unlock();
                }
                if (!hasFilters) {
                    // Runs on the PlayerUtils executor instead of the calling thread; the ad
                    // branch passes 0 and the miner branch 2.
                    new FilterLoadTask(0).executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
                }
            }
        } else if (key.equals("minerBlockEnable")) {
            // Load the miner filter lists when blocking is enabled and none are loaded yet
            ServiceHolder holder = new ServiceHolder(3);
            // Unlike the ad branch, enablement here is read from MinerBlockPrefs rather than from
            // the holder's host object.
            if (MinerBlockPrefs.isMinerBlockEnabled()) {
                MinerFilterStore store = (MinerFilterStore) holder.target;
                ReentrantReadWriteLock lock = (ReentrantReadWriteLock) store.lock;
                boolean hasFilters;
                try {
                    lock.readLock().lock();
                    hasFilters = ((FilterSet) store.filters).entries.size() > 0;
                } finally {
                    lock.readLock().unlock();
                }
                if (!hasFilters) {
                    new FilterLoadTask(2).executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
                }
            }
            // Shown only when the switch is now off, the activity can still host a dialog, and the
            // stored flag is unset; a missing flag counts as not shown.
            if (!isFinishing() && !isDestroyed() && !MinerBlockPrefs.isMinerBlockEnabled() && !LibSettings.store.getBoolean("wasMinerBlockDisableDialogShown", false)) {
                DialogUtils.createDialog(this, R.string.minerBlockDisableWarningDialogTitle, R.string.minerBlockDisableWarningDialogSummary,
                        new DialogClickHandler(0)).show();
            }
        }
    }

    /**
     * Each of the three entries gets a PreferenceClickHandler, told apart by the index 0, 1 or 2.
     */
    public static class AdBlockSettingsFragment extends SettingsFragment {

        @Override
        public final void onCreatePreferences(String rootKey) {
            // manager comes from SettingsFragment; its absence means this ran before the base
            // onCreate.
            SettingsManager manager = this.manager;
            if (null == manager) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            setScreen(manager.inflate(requireContext(), R.xml.settings_adblock, (PreferenceScreen) this.manager.screen));

            Preference updateUrl = ((PreferenceScreen) this.manager.screen).findPreference("adBlockFilterListUpdate");
            // getClass() throws NullPointerException when the key is missing from the XML, failing
            // before a listener is attached.
            updateUrl.getClass();
            updateUrl.setOnPreferenceClickListener(new PreferenceClickHandler(this, 0));

            Preference whiteListManage = ((PreferenceScreen) this.manager.screen).findPreference("adBlockWhiteList");
            whiteListManage.getClass();
            whiteListManage.setOnPreferenceClickListener(new PreferenceClickHandler(this, 1));

            Preference filters = ((PreferenceScreen) this.manager.screen).findPreference("adBlockFilterListManage");
            filters.getClass();
            filters.setOnPreferenceClickListener(new PreferenceClickHandler(this, 2));
        }
    }
}
