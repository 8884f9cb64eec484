/*
 * Builds the settings UI from R.xml.settings as SettingsFragment instances, one per preference
 * screen. showPreferenceScreen pushes a new fragment for each sub-screen. The activity also
 * listens to AppHelpers.preferences and pushes each saved change into the running parts of the
 * app: night mode, PIN lock, browser history, saved tabs and the download service. Results of
 * started activities return through onActivityResult. There, a one-shot listener registered by
 * startActivityForResultCallback takes precedence over the built-in PIN codes 1001 and 1002. The
 * fragment and StoragePreferenceClickListener share pendingDirectoryPicker, which a granted 501
 * permission result runs once.
 */
package valnonix.apps.vd.activity;

import actions.DeferredTask;

import app.analytics.dispatch.EventDispatcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreference;

import utils.AppUtils;

import binders.EditTextBinder;

import dialogs.MobileDataClickListener;

import com.google.android.gms.internal.measurement.i2_2;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import nightmode.NightMode;

import privacy.ConsentManager;

import app.consent2.ConsentInformation;

import app.consent.ConsentInfoListener;

import app.dialogs.DialogBuilder;
import dialogs.DialogFactory;

import app.media2.MediaHelper;

import app.helpers.AppHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import bus.BusRegistry;

import loaders.AssetFileLoader;

import pinlock.PinLockManager;

import dblock.DatabaseLock;

import ki.AdblockManager;
import app.store.HistoryRepository;
import downloads.DownloadRepository;

import app.media4.MediaUtils;

import migration.MigrationParams;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

import app.storage.StorageAccess;

import app.ui.migration.DirectoryPickHandler;

import common.ItemFactory;

import pinsettings.PinLockSettings;

import preflisteners.IndexedChangeListener;

import prefs.BasePreferenceFragment;
import prefs.PreferenceScreenNavigator;
import androidx.preference.PreferenceManager;

import pro.ProChecker;

import results.ActivityResultListener;
import results.ResultLauncher;

import launcher.ServiceLauncher;

import applauncher.AppServiceLauncher;

import settings.AppSettings;

import app.ui2.ConsentPreferenceHandler;
import app.ui2.HostBridge;
import app.ui2.MultiTaskHandler;
import app.ui2.SettingsClickHandler;

import showlisteners.InputDialogShowListener;

import app.analytics.dispatch.EventDispatcher;

import format.Formatter;

import startup.TabsEvent;

import static helpers.AppUtils.syncAlgorithmicDarkening;

import tips.TipSettings;

import analytics.Analytics;

import ordinals.Ordinals;

/**
 * Hosts SettingsFragment screens, reacts to shared preference changes, and routes activity results
 * by request code, either to a registered ActivityResultListener or to the PIN lock branches.
 */
public class SettingsActivity extends AppCompatActivity implements SharedPreferences.OnSharedPreferenceChangeListener, PreferenceScreenNavigator, ResultLauncher {

    /**
     * Each instance shows one PreferenceScreen chosen by rootKey. The top-level screen and every
     * pushed sub-screen are separate instances, so fields such as pendingDirectoryPicker and the
     * consent flag belong to one screen only.
     */
    public static class SettingsFragment extends BasePreferenceFragment implements ConsentInfoListener {
        /**
         * Built in onAttach. StoragePreferenceClickListener wraps it in the HostBridge it creates,
         * so it must exist before the storage row can be clicked.
         */
        public StorageAccess storagePermissionHelper;
        /**
         * Set by StoragePreferenceClickListener on each accepted click. onRequestPermissionsResult
         * runs its handler once on a granted 501 result and then clears the handler.
         */
        public HostBridge pendingDirectoryPicker;
        /**
         * Keeps initUserConsentPreferences to a single effective run. It stays false while neither
         * consent branch applies, so a later call can still attach the listeners.
         */
        public boolean consentSettingsInitialized = false;

        @Override
        public final void createPreferences(String rootKey) {
            // Fails with an explicit message when called before the base onCreate, while this
            // field is still null, instead of failing with a dereference further down.
            PreferenceManager preferenceManager = this.preferenceManager;
            if (preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }

            // The whole settings tree is inflated on every call. A sub-screen fragment then
            // narrows it to the nested screen whose key equals rootKey.
            PreferenceScreen preferenceScreen = preferenceManager.inflateFromResource(requireContext(), R.xml.settings, null);
            Preference rootPreference = preferenceScreen;
            if (rootKey != null) {
                rootPreference = preferenceScreen.findPreference(rootKey);

                // findPreference gives null for an unknown key, and null also fails instanceof. So
                // both a missing key and a key that is not a screen end in
                // IllegalArgumentException.
                if (!(rootPreference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(Formatter.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
                }
            }

            setPreferenceScreen((PreferenceScreen) rootPreference);

            // Attaches every listener of the screen holding the removeAds, theme, storage,
            // browser, download and privacy rows. Each SettingsClickHandler gets this fragment and
            // a distinct int; across all branches the ints run from 0 through 8, one per clickable
            // row.
            if (com.bumptech.glide.c_2.F(rootKey)) {
                Preference removeAdsPreference = getPreferenceByKey("removeAds");
                // Logged each time this screen is built, not when removeAds is clicked.
                Analytics.logEvent("in_house_settings", "video_downloader_pro");
                setClickListener(removeAdsPreference, new SettingsClickHandler(this, 3));

                ListPreference appTheme = (ListPreference) getPreferenceByKey("appTheme");
                // The summary is set once from the current entry. Later theme changes are applied
                // by the appTheme branch of onSharedPreferenceChanged.
                appTheme.setSummary(appTheme.getEntry());
                setChangeListener(appTheme, new SettingsClickHandler(this, 1));

                Preference downloadDirectory = getPreferenceByKey("downloadDirectoryRoot");
                // The current download directory is shown as the summary. Clicks go to
                // StoragePreferenceClickListener, which refuses while any download is stored.
                downloadDirectory.setSummary(AppSettings.getDownloadDirectory());
                setClickListener(downloadDirectory, new StoragePreferenceClickListener(this));

                EditTextPreference browserStartPage = (EditTextPreference) getPreferenceByKey("browserStartPage");
                browserStartPage.setOnBindEditTextListener(new EditTextBinder());

                Preference browserSearchEngine = getPreferenceByKey("browserSearchEngine");
                String[] searchEngineValueNames = AppHelpers.application.getResources().getStringArray(R.array.browserSearchEngineValueNames);
                // Index 1 is kept when the i2_2.H call throws, because any exception from it is
                // swallowed.
                int searchEngineValuesIndex = 1;
                try {
                    searchEngineValuesIndex = i2_2.H(AppSettings.appTheme.readString("browserSearchEngine", ""));
                } catch (Exception ignored) {
                }
                // The value returned by Ordinals.ordinal indexes the display names, so it must be
                // below the length of browserSearchEngineValueNames.
                final CharSequence summary = searchEngineValueNames[Ordinals.ordinal(searchEngineValuesIndex)];
                browserSearchEngine.setSummary(summary);
                setChangeListener(browserSearchEngine, new IndexedChangeListener(21));

                Preference browserAdBlockSettings = getPreferenceByKey("browserAdBlockSettings");
                setClickListener(browserAdBlockSettings, new SettingsClickHandler(this, 2));

                // Visibility is forced here whatever the XML says: the three download limit rows
                // are shown and the stream timeout row is hidden.
                getPreferenceByKey("downloadMaxActiveDownloads").setVisible(true);
                getPreferenceByKey("downloadMaxConnections").setVisible(true);
                getPreferenceByKey("downloadBatteryThreshold").setVisible(true);
                getPreferenceByKey("downloadStreamUnavailabilityTimeout").setVisible(false);
                // The notification settings row is only given a click listener on API 26 and
                // later, and the import row only on API 30 and later.
                if (Build.VERSION.SDK_INT >= 26) {
                    setClickListener(getPreferenceByKey("downloadNotificationSettings26"), new SettingsClickHandler(this, 0));
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    setClickListener(getPreferenceByKey("importDownloadDirectory"), new SettingsClickHandler(this, 7));
                }
                setClickListener(getPreferenceByKey("sendFeedBack"), new SettingsClickHandler(this, 6));
                // The consent rows depend on ConsentManager state, so they may be left unwired at
                // this point.
                this.initUserConsentPreferences();

                // The statistics row is made visible unconditionally, unlike the two consent rows
                // handled just above.
                getPreferenceByKey("userConsentSettingsAllowStatistics").setVisible(true);
                setClickListener(getPreferenceByKey("privacyPolicy"), new SettingsClickHandler(this, 4));
            } else if (rootKey.equals("gestureSettings")) {
                // This screen needs no listeners.
            } else if (rootKey.equals("pinLockSettings")) {
                // The switch change is refused while downloads are stored.
                // onSharedPreferenceChanged has a pinLockEnable branch that acts on the saved
                // value.
                setChangeListener(((SwitchPreference) getPreferenceByKey("pinLockEnable")), new PinLockPreferenceChangeListener());
                setClickListener(getPreferenceByKey("pinLockChangePin"), new SettingsClickHandler(this, 8));
                setClickListener(getPreferenceByKey("pinLockRecoveryQuestion"), new SettingsClickHandler(this, 5));
            } else if (rootKey.equals("downloadNotificationSettings")) {
                // This screen needs no listeners.
            }
        }

        /**
         * Searches only the screen this fragment currently shows, so keys that live on other
         * screens are not found.
         */
        public final Preference getPreferenceByKey(String key) {
            Preference preference = preferenceManager.getPreferenceScreen().findPreference(key);
            // Throws NullPointerException here when the key is absent, rather than at the caller's
            // first use of the result.
            preference.getClass();
            return preference;
        }

        /**
         * Wires at most one consent row. Pro users get the personalize-ads row with a change
         * listener. Otherwise the change-consent row gets a click listener once consent
         * information exists and the manager is initialized, and it is visible only while
         * getConsentStatus() returns 3. When neither branch applies, nothing is set, so a later
         * call can still wire the row.
         */
        public final void initUserConsentPreferences() {
            if (this.consentSettingsInitialized) {
                return;
            }
            ConsentManager consentManager = ConsentManager.getInstance();
            ProChecker proChecker = (ProChecker) consentManager.proChecker;

            if (proChecker.isPro()) {
                Preference userConsentPreference = getPreferenceByKey("userConsentSettingsPersonalizeAds");
                setChangeListener(userConsentPreference, new ConsentPreferenceHandler(this, consentManager));
                userConsentPreference.setVisible(true);
                this.consentSettingsInitialized = true;
            } else if ((ConsentInformation) consentManager.consentInformation != null && consentManager.isInitialized) {
                Preference userConsentPreference = getPreferenceByKey("userConsentSettingsChangeConsent");
                setClickListener(userConsentPreference, new ConsentPreferenceHandler(this, consentManager));
                ConsentInformation consent = (ConsentInformation) consentManager.consentInformation;
                userConsentPreference.setVisible(consent != null && consentManager.isInitialized && consent.getConsentStatus() == 3);
                this.consentSettingsInitialized = true;
            }
        }

        @Override
        public final void onAttach(Context context) {
            super.onAttach(context);

            // Created on each attach, so every fragment instance has its own helper. The fragment
            // and the asset file loader are attached right after it.
            this.storagePermissionHelper = new StorageAccess(24, false);
            this.storagePermissionHelper.fragment = this;
            this.storagePermissionHelper.fileLoader = new AssetFileLoader(context);
        }

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            // Adds this fragment to the ConsentManager singleton's listener list. onDestroy
            // removes it again, so the singleton does not keep destroyed fragments.
            super.onCreate(savedInstanceState);
            ((ArrayList) ConsentManager.getInstance().infoListeners).add(this);
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            ((ArrayList) ConsentManager.getInstance().infoListeners).remove(this);
        }

        @Override
        public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            this.storagePermissionHelper.getClass();
            // Only request code 501 is handled. The getClass calls throw NullPointerException if
            // onAttach never set the helper.
            if (requestCode == 501) {
                this.storagePermissionHelper.getClass();
                // A first result of 0 is PackageManager.PERMISSION_GRANTED. An empty array, a
                // denial or no pending picker leaves the deferred task unrun.
                if (grantResults.length > 0 && grantResults[0] == 0 && this.pendingDirectoryPicker != null) {
                    MultiTaskHandler handler = this.pendingDirectoryPicker.handler;

                    if (handler != null) {
                        ((DeferredTask) handler.target).execute();
                        // Clearing the handler makes the deferred task one-shot, so a repeated
                        // grant does not run it again.
                        this.pendingDirectoryPicker.handler = null;
                    }
                }
            }
        }

        /**
         * Opens the system tree picker through the host activity's startActivityForResultCallback with request
         * code 10101, and DirectoryPickHandler receives the result. The host activity must
         * implement ResultLauncher, or the cast throws ClassCastException.
         */
        public final void openDirectoryPicker() {
            FragmentActivity activity = requireActivity();
            ResultLauncher resultLauncher = (ResultLauncher) requireActivity();
            String downloadDirectory = AppSettings.getDownloadDirectory();
            FragmentActivity handlerActivity = requireActivity();
            MultiTaskHandler resultHandler = new MultiTaskHandler(0);
            // Held through a WeakReference so the pending handler does not keep the activity alive
            // while the picker is open.
            resultHandler.target = new WeakReference<>(handlerActivity);
            MigrationParams parameters = new MigrationParams(activity, resultLauncher, downloadDirectory, resultHandler);

            Intent chooseDirectoryIntent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            // Asks for both read and write grants on the tree URI that the user picks.
            chooseDirectoryIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            DirectoryPickHandler chooseCallback = new DirectoryPickHandler(parameters);
            ((ResultLauncher) parameters.activityResultLauncher).startActivityForResultCallback(chooseDirectoryIntent, 10101, chooseCallback);
        }
    }

    public static final int defaultRequestCode = 0;
    /**
     * Maps a request code to a one-shot ActivityResultListener. startActivityForResultCallback
     * adds entries and onActivityResult removes each one before calling it. Keys are boxed
     * Integers.
     */
    public final HashMap activityResultCallbacks = new HashMap();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fragment fragment = new SettingsFragment();

        Analytics.setContentLayout(this, R.layout.settings_activity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the FragmentManager restores the existing fragment into the frame. A new
        // one is added only when the frame is empty; otherwise two fragments would overlap.
        if (fragmentManager.findFragmentById(R.id.settingsContentFrame) == null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.settingsContentFrame, fragment, null);
            fragmentTransaction.commit();
        }

        // Throws NullPointerException if the application instance is not set, before any listener
        // is registered.
        MyApplication.getInstance().getClass();
        // Paired with the unregister in onDestroy. While registered, every change in
        // AppHelpers.preferences reaches onSharedPreferenceChanged.
        AppHelpers.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Analytics.handleOptionsItem gets the first chance at the item. The default handling runs
        // only when it returns false.
        return Analytics.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        BusRegistry.unregister(this);

        MyApplication.getInstance().getClass();
        AppHelpers.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        logging.Logger2.logScreen("settings");
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A null key names no preference, so it returns before any equals call could be reached.
        if (key == null) {
            return;
        }

        if (key.equals("appTheme")) {
            // The theme ordinal picks the night mode value: 0 gives -1, 1 gives 1 and 2 gives 2.
            // Any other ordinal leaves the mode unchanged, but darkening is still synced below.
            int appThemeValue = Ordinals.ordinal(AppSettings.getAppTheme());
            switch (appThemeValue) {
            case 0:
                NightMode.setDefaultMode(-1);
                break;
            case 1:
                NightMode.setDefaultMode(1);
                break;
            case 2:
                NightMode.setDefaultMode(2);
                break;
            }
            syncAlgorithmicDarkening();
        } else if (key.equals("pinLockEnable")) {
            // On enabling, the PIN settings are applied first. Then the premium config is loaded
            // when a passcode exists. If none exists and the current lock has no PASSCODE entry,
            // PinEnterActivity is started with request code 1001, and onActivityResult handles its
            // result.
            if (PinLockSettings.store.readBoolean("pinLockEnable", PinLockSettings.enableDefault)) {
                MediaUtils.applyPinLockSettings();
                if (MediaUtils.hasPasscode()) {
                    AppUtils.loadPremiumConfig(this);
                } else {
                    // If ItemFactory is not initialized, or PASSCODE is present even though
                    // hasPasscode returned false, nothing more happens here.
                    ItemFactory.getInstance();
                    if (ItemFactory.isInitialized() && !ItemFactory.currentPinLock.preferences.contains("PASSCODE")) {
                        startActivityForResult(PinEnterActivity.createIntent(this, 0), 1001);
                    }
                }
            } else {
                // On disabling, the current lock is removed from MediaHelper's listeners before
                // the reference is dropped, so the list holds no stale lock. Then the normal app
                // config is reloaded.
                ItemFactory.getInstance();
                PinLockManager pinLockState = ItemFactory.currentPinLock;
                if (pinLockState != null) {
                    MediaHelper.configHolder.listeners.remove(pinLockState);
                }
                ItemFactory.currentPinLock = null;
                AppUtils.loadAppConfig(this);
            }
        } else if (key.equals("pinLockTimeout")) {
            ItemFactory.getInstance();
            if (ItemFactory.isInitialized()) {
                PinLockManager pinLockState = ItemFactory.currentPinLock;
                // The saved timeout is in seconds and is stored in milliseconds. For example, 30
                // becomes 30000 under TIMEOUT_MILLIS_PREFERENCE_KEY.
                long timeoutMillis = PinLockSettings.store.readInt("pinLockTimeout", PinLockSettings.timeoutDefault) * 1000;
                pinLockState.preferences.edit().putLong("TIMEOUT_MILLIS_PREFERENCE_KEY", timeoutMillis).apply();
            }
        } else if (key.equals("browserHistorySize")) {
            HistoryRepository browserHistory = AdblockManager.getHistoryRepository();
            int historySize = AppSettings.appTheme.readInt("browserHistorySize", AppSettings.browserHistorySizeDefault);
            // The new limit and the trim happen under historyLock. Other code synchronized on that
            // lock therefore sees the new limit and the trimmed entries together.
            synchronized (DatabaseLock.historyLock) {
                browserHistory.config.maxSize = historySize;
                browserHistory.trim();
            }
        } else if (key.equals("browserSaveTabs")) {
            // Only turning the option off clears the stored tab state; turning it on changes
            // nothing here.
            if (!AppSettings.isBrowserSaveTabs()) {
                AdblockManager.getTabStateStore().clear();
            }
        } else if (key.equals("fileUpdateGallery")) {
            // Only below API 30; on newer versions this key starts nothing.
            if (Build.VERSION.SDK_INT < 30) {
                MediaUtils.startThread(new TabsEvent(6));
            }
        } else if (key.equals("downloadBatteryThreshold")) {
            // Each download setting is sent to DownloadService as its own action intent. The three
            // notification keys share one action, so the service learns which group changed but
            // not which key.
            ServiceLauncher serviceClient = new AppServiceLauncher(10);
            serviceClient.sendIntent(new Intent("DOWNLOAD_BATTERY_NEW_SETTINGS_IND", null, (MyApplication) serviceClient.context, DownloadService.class));
        } else if (key.equals("downloadInterface")) {
            ServiceLauncher serviceClient = new AppServiceLauncher(10);
            serviceClient.sendIntent(new Intent("DOWNLOAD_CONNECTIVITY_NEW_SETTINGS_IND", null, (MyApplication) serviceClient.context, DownloadService.class));
        } else if (key.equals("downloadShowProgressNotification") || key.equals("downloadShowFinishNotification") || key.equals("downloadVibrateOnFinish")) {
            ServiceLauncher serviceClient = new AppServiceLauncher(10);
            serviceClient.sendIntent(new Intent("DOWNLOAD_NOTIFICATIONS_NEW_SETTINGS_IND", null, (MyApplication) serviceClient.context, DownloadService.class));
        }
    }

    /**
     * True when the download store holds at least one entry, whatever its state. The size is read
     * while holding downloadsLock. Both PIN lock changes and storage changes are refused while
     * this returns true.
     */
    public static boolean hasActiveDownloads() {
        new AppServiceLauncher(10);
        DownloadRepository downloadStore = store.AdblockManager.getDownloadStore();
        synchronized (DatabaseLock.downloadsLock) {
            return downloadStore.getDownloads().size() > 0;
        }
    }

    @Override
    public final void startActivityForResultCallback(Intent intent, int pinLockSettingsPinChangeRequestCode, ActivityResultListener pinLockSettingsPinChangeResultCallback) {
        // Storing the listener before launching means a result for this code always finds it.
        // Registering the same code again replaces the earlier listener.
        this.activityResultCallbacks.put(pinLockSettingsPinChangeRequestCode, pinLockSettingsPinChangeResultCallback);
        startActivityForResult(intent, pinLockSettingsPinChangeRequestCode);
    }

    /**
     * Pushes a new SettingsFragment rooted at the given screen. The screen key is stored under the
     * argument PreferenceFragmentCompat reads for its root screen. It also serves as fragment tag
     * and back stack name, so Back returns to the previous screen.
     */
    public final void showPreferenceScreen(PreferenceScreen preferenceScreen) {
        final Fragment newFragment = new SettingsFragment();

        final String fragmentTag = preferenceScreen.getKey();

        // A freshly built fragment has no arguments yet, so a new Bundle is normally created here.
        Bundle args = newFragment.getArguments();
        if (args == null) {
            args = new Bundle();
        }
        args.putString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT", fragmentTag);
        newFragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.settingsContentFrame, newFragment, fragmentTag);
        transaction.addToBackStack(fragmentTag);

        transaction.commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check which request we're responding to
        if (this.activityResultCallbacks.containsKey(requestCode)) {
            // Registered listeners win over the built-in codes, even 1001 and 1002. The entry is
            // removed before the call, so each listener fires at most once and can register a new
            // one for the same code without it being wiped.
            ActivityResultListener callback = (ActivityResultListener) this.activityResultCallbacks.get(requestCode);
            this.activityResultCallbacks.remove(requestCode);
            callback.getClass();
            callback.onActivityResult(resultCode, data);
        } else if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // Runs only for RESULT_OK; a cancelled PIN entry does nothing here.
            AppUtils.loadPremiumConfig(this);

            EventDispatcher tipStore = TipSettings.store;
            // The flag is saved before the dialog is shown, so the tip appears at most once even
            // if the dialog is dismissed.
            if (!tipStore.readBoolean("wasOnFirstEnableDialogShown", false)) {
                tipStore.saveBoolean("wasOnFirstEnableDialogShown", true);
                DialogFactory.createDialog(this, R.string.tipDialogTitle, R.string.pinLockOnFirstEnableDialogSummary, new MobileDataClickListener(1)).show();
            }
        } else if (requestCode == 1002) {
            // Only RESULT_OK opens the recovery question dialog; other results for 1002 are
            // ignored.
            if (resultCode == Activity.RESULT_OK) {
                DialogBuilder alertDialogBuilder = new DialogBuilder(this);

                // Inflated with a null parent because the dialog, not an existing view group, will
                // hold this view.
                View view = LayoutInflater.from(this).inflate(R.layout.pin_lock_dialog_recovery_question_setup, null);
                final TextInputLayout answerInputLayout = view.findViewById(R.id.answerInputLayout);
                final EditText answerEditText = view.findViewById(R.id.answer);
                // The questions come from R.array.pinLockRecoveryQuestions, and the dropdown rows
                // use their own item layout.
                ArrayAdapter<CharSequence> qAdapter = ArrayAdapter.createFromResource(this, R.array.pinLockRecoveryQuestions, android.R.layout.simple_spinner_item);
                qAdapter.setDropDownViewResource(R.layout.pin_lock_dialog_recovery_question_dropdown_item);
                final Spinner questionSpinner = view.findViewById(R.id.questions);
                questionSpinner.setAdapter(qAdapter);

                alertDialogBuilder.setTitle(R.string.pinLockRecoveryQuestionDialogTitle);
                alertDialogBuilder.cancelable = true;
                alertDialogBuilder.setView(view);
                // Both buttons get the same listener type with the same argument.
                alertDialogBuilder.setPositiveButton(R.string.pinLockRecoveryQuestionDialogPositiveButton, new MobileDataClickListener(1));
                alertDialogBuilder.setNegativeButton(R.string.pinLockRecoveryQuestionDialogNegativeButton, new MobileDataClickListener(1));
                AlertDialog changePinLockRecoveryQuestionDialog = alertDialogBuilder.create();
                // Set before show() so it is in place when the dialog first appears. It gets the
                // dialog, the answer field with its layout and the question spinner.
                changePinLockRecoveryQuestionDialog.setOnShowListener(new InputDialogShowListener(changePinLockRecoveryQuestionDialog, answerEditText, answerInputLayout, questionSpinner, 1));

                changePinLockRecoveryQuestionDialog.show();
            }
        }
    }
}
