/*
 * Lifecycle glue shared by both main fragments: it owns the browser-URL and download receivers and
 * ties the fragment to consent, ads, update checks and startup dialogs. registerListeners belongs
 * in onCreate and unregisterListeners in onDestroy, mirroring each other for the local receiver,
 * the consent listener lists and the preference listener. registerDownloadAndDialogs belongs in
 * onStart, and the fragment unregisters dispatcher in onStop. The FragmentProvider supplies the
 * activities that dialogs and the consent form are shown on.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;

import app.actions.DialogClickAction;
import app.ads.AdsManager;
import app.ads2.AdManager;
import analytics.Analytics;
import app.media2.MediaHelper;
import app.compat.CompatHelper;
import app.consent.ConsentFormDismissHandler;
import app.consent.PendingFormListener;
import app.consent.ConsentInfoListener;
import privacy.ConsentManager;
import consentform.LoadedConsentForm;
import app.consent2.ConsentInformation;
import dialogs.DialogFactory;
import dialogs.AppShareDialogPolicy;
import dialogs.GoProDialogPolicy;
import dialogs.MobileDataClickListener;
import dialogs.RateUsDialogPolicy;
import app.exec.ActivityLifecycleDispatcher;
import app.exec.ExecutorHolder;
import app.files.DownloadEventReceiver;
import app.files2.DispatchAdapter;
import app.flags.FeatureFlag;
import app.helpers.AppHelpers;
import app.helpers.AppThreads;
import app.interstitial.InterstitialConfig;
import display.InterstitialDisplayer;
import app.adblock.RemoteConfigHolder;
import app.callbacks.ActivityWrapper;
import app.newapp.NewAppUrlChecker;
import app.notification.NewAppUrlStore;
import adfilter.BackgroundTask;
import app.throttle.ThrottleTimer;
import utils.AppUtils;
import app.ui2.SwitchRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public final class MainLifecycleDelegate implements ConsentInfoListener, PendingFormListener {

    /**
     * One second: the delay before the SwitchRunnable posted in registerDownloadAndDialogs runs.
     */
    public static final long RECEIVER_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1);

    public final BroadcastReceiver showWebBrowserReceiver;
    public final DownloadEventReceiver dispatcher;
    public final FragmentProvider host;

    public MainLifecycleDelegate(final WebBrowserUrlReceiver showReceiver, final FragmentProvider provider) {
        this.host = provider;
        this.showWebBrowserReceiver = showReceiver;
        this.dispatcher = new DownloadEventReceiver();
        // The download receiver gets the same provider as its target, so both work against one
        // host.
        this.dispatcher.target = provider;
    }

    /**
     * Registra i listeners al caricamento del modulo
     */
    public final void registerListeners(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // registro l'evento new webbrowser url
        CompatHelper.registerLocalReceiver(this.showWebBrowserReceiver, new IntentFilter("SHOW_WEB_BROWSER_MSG"));

        // controllo se c'è un nuovo aggiornamento dell'applicazione
        NewAppUrlStore checker = new NewAppUrlChecker();
        if (new FeatureFlag(26).isEnabled()) {
            ThrottleTimer notifier = checker.notifier;
            // The update check runs at most once per throttle interval; the timestamp is recorded
            // before the task starts, so another registration within the interval skips it.
            if (notifier.isIntervalElapsed()) {
                notifier.recordTimestamp();
                // ensurePreferences must run first so the task receives non-null preferences along
                // with the stored new-app URL.
                checker.ensurePreferences();
                SharedPreferences preferences = checker.preferences;
                BackgroundTask task = new BackgroundTask(5);
                task.secondaryArg = preferences;
                task.primaryArg = checker.newAppUrl;
                task.executeOnExecutor(ExecutorHolder.defaultExecutor, new Void[0]);
            }
        }

        List locations = InterstitialConfig.DEFAULT_LOCATIONS;
        RemoteConfigHolder.instance.onCreate();

        AdsManager adsManager = AdsManager.getInstance();
        // unregisterListeners later looks up the ads manager's wrapper in MediaHelper.configHolder
        // and removes it if one is found.
        MyApplication.getInstance().registerCallback(adsManager);

        ConsentManager consentHolder = ConsentManager.getInstance();
        ConsentInformation consentInformation = (ConsentInformation) consentHolder.consentInformation;
        // Ads initialization starts immediately only when the consent info is initialized and its
        // stored consent_status is 1 or 3; an info object that is not loaded counts as status 0.
        // In every other case this delegate joins infoListeners instead.
        if (consentInformation != null && consentHolder.isInitialized) {
            int consentStatus;
            if (!consentInformation.isLoaded()) {
                consentStatus = 0;
            } else {
                consentStatus = consentInformation.store.preferences.getInt("consent_status", 0);
            }
            if (consentStatus == 1 || consentStatus == 3) {
                AdsManager manager = AdsManager.getInstance();
                // initStarted stops the init runnable from being posted twice across
                // registrations.
                if (!manager.initStarted) {
                    AppThreads.runOnMainThread(new androidx.activity.b_2(manager, 9));
                    manager.initStarted = true;
                }
            } else {
                ((ArrayList) ConsentManager.getInstance().infoListeners).add(this);
            }
        } else {
            ((ArrayList) ConsentManager.getInstance().infoListeners).add(this);
        }

        boolean formAvailable = ConsentManager.getInstance().consentForm != null;
        // A consent form that is already loaded is shown on the fragment host right away;
        // otherwise this delegate waits in pendingListeners.
        if (formAvailable) {
            ConsentManager formHolder = ConsentManager.getInstance();
            FragmentActivity fragmentHost = host.getFragmentHost();
            LoadedConsentForm consentForm = (LoadedConsentForm) formHolder.consentForm;
            if (consentForm != null) {
                consentForm.show(fragmentHost, new ConsentFormDismissHandler(formHolder, 0));
            }
        } else {
            ((ArrayList) ConsentManager.getInstance().pendingListeners).add(this);
        }

        // visualizzo il dialog di valutazione dell'applicazione se stato dell'app è attivo
        FragmentActivity activity = host.getActivityHost();
        // Any one of the three dialog policies is enough to show the bottom sheet, here with an
        // empty URL.
        if (RateUsDialogPolicy.shouldShow() || AppShareDialogPolicy.shouldShow() || GoProDialogPolicy.shouldShow()) {
            AppUtils.showBottomSheet(activity, "");
        }

        // register shared preferences callbacks
        AppHelpers.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Undoes registerListeners. Removing this delegate from both consent lists is harmless when it
     * joined only one of them, because ArrayList.remove ignores absent elements.
     */
    public final void unregisterListeners(final SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // annullo la registrazione dell'evento new webbrowserurl
        CompatHelper.unregisterLocalReceiver(this.showWebBrowserReceiver);

        // annullo la registrazione consensi
        ((ArrayList) ConsentManager.getInstance().pendingListeners).remove(this);
        ((ArrayList) ConsentManager.getInstance().infoListeners).remove(this);

        // elimino l'interstitial displayer
        AdsManager adsManager = AdsManager.getInstance();
        InterstitialDisplayer displayer = AdManager.interstitialDisplayUtilsHolder;
        // The static interstitial displayer is destroyed and its holder cleared; the ads manager's
        // listener list is emptied right after.
        if (displayer != null) {
            displayer.destroy();
            AdManager.interstitialDisplayUtilsHolder = null;
        }
        ((ArrayList) adsManager.listeners).clear();

        // elimino il listener
        ActivityLifecycleDispatcher lifecycleDispatcher = MediaHelper.configHolder;
        ActivityWrapper wrapper = lifecycleDispatcher.findWrapper(adsManager);
        // findWrapper can return null, in which case nothing is removed.
        if (wrapper != null) {
            lifecycleDispatcher.listeners.remove(wrapper);
        }

        // unregister shared preferences listener
        AppHelpers.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public final void registerDownloadAndDialogs() {
        // Paired with the unregisterLocalReceiver call in each fragment's onStop.
        CompatHelper.registerLocalReceiver(this.dispatcher, new IntentFilter("DOWNLOAD_START_RESP"));

        AppThreads.handler.postDelayed(new SwitchRunnable(this, 3), RECEIVER_DELAY_MILLIS);

        if (AdsManager.getInstance().adsEnabled) {
            AdManager.getInterstitialDisplayer().display();
        }

        // mostro il dialog per la modalita risparmio batteria come ultima cosa
        FragmentActivity activity = this.host.getActivityHost();
        CompatHelper.initDownloadProblemPrefs();
        // The battery-optimization dialog shows only when the user has not opted out and a
        // background download problem has been recorded.
        if (!CompatHelper.downloadProblemPrefs.readBoolean("dontShowBackgroundBatteryOptimizationDialog", false)) {
            CompatHelper.initDownloadProblemPrefs();
            if (CompatHelper.downloadProblemPrefs.readBoolean("hadBackgroundDownloadBatteryOptimizationProblem", false)) {
                DialogClickAction openSettingsAction = new DialogClickAction(5);
                openSettingsAction.target = activity;
                DialogFactory.create(activity, R.string.backgroundDownloadBatteryOptimizationProblemDialogTitle,
                        R.string.backgroundDownloadBatteryOptimizationProblemDialogSummary, false,
                        R.string.backgroundDownloadBatteryOptimizationProblemDialogOpenSettingsButton,
                        R.string.closeButton, openSettingsAction, new MobileDataClickListener(1), new DispatchAdapter(22)).show();

                CompatHelper.initDownloadProblemPrefs();
                // Clearing the problem flag after showing the dialog means it appears once per
                // recorded problem; an impression event is logged with it.
                CompatHelper.downloadProblemPrefs.saveBoolean("hadBackgroundDownloadBatteryOptimizationProblem", false);

                Analytics.logEvent("impression", "battery_optimization_problem_popup");
            }
        }
    }
}
