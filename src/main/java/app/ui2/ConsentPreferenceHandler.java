/*
 * Backs the ad-personalization consent preference in settings. A change attempt only shows an
 * information dialog and is rejected, so the stored value stays as it was. A click fetches the
 * form manager and consent information from the consent2 ConsentManager singleton's lazy providers
 * and then takes one path: post code 0 when there is no information, post status 2, show a pending
 * consent form, or post code 1 and possibly start a consent request on the shared app executor.
 * Codes reach ConsentStatusCallback through CallbackRunnable posted to the main handler, never by
 * a direct call.
 */
package app.ui2;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import privacy.ConsentManager;
import app.consent2.CallbackRunnable;
import app.consent2.ConsentForm;
import app.consent2.ConsentFormManager;
import app.consent2.ConsentInformation;
import app.helpers.AppThreads;
import app.consent2.LazyProvider;
import app.consent2.MainThread;
import app.consentui.ConsentStatusCallback;
import dialogs.DialogFactory;
import app.listeners.FailureListener;
import prefs.MessageListener;
import prefs.PreferenceChangeListener;
import app.requests.ConsentRequestTask;
import app.success.SuccessListener;
import app.support.SupportRunnable;

import com.google.android.gms.internal.ads.l1_2;

import java.io.Serializable;
import java.util.concurrent.Executor;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.SettingsActivity;

public final class ConsentPreferenceHandler implements PreferenceChangeListener, MessageListener {

    public final SettingsActivity.SettingsFragment settings;
    public final privacy.ConsentManager consentDialogs;

    public ConsentPreferenceHandler(SettingsActivity.SettingsFragment settings, privacy.ConsentManager consentDialogs) {

        this.settings = settings;
        this.consentDialogs = consentDialogs;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Serializable newValue) {

        // requireActivity throws if the fragment is not attached, so this only works while the
        // settings screen is showing.
        final FragmentActivity activity = settings.requireActivity();

        DialogFactory.createInfoDialog(activity, R.string.userConsentSettingsPersonalizeAdsDialogTitle,
                                R.string.userConsentSettingsPersonalizeAdsDialogSummary).show();

        // Returning false tells the preference framework to discard newValue, so the switch keeps
        // its current state whatever the user picked.
        return false;
    }

    @Override
    public void onPreferenceClick(Preference preference) {

        SettingsActivity.SettingsFragment settings = this.settings;

        final FragmentActivity activity = settings.requireActivity();

        privacy.ConsentManager consentDialogs = this.consentDialogs;

        // One callback is shared by every branch below; each branch hands it a different code.
        ConsentStatusCallback callback
                = new ConsentStatusCallback(consentDialogs, 1);

        ConsentFormManager formManager
                = (ConsentFormManager) ((LazyProvider) app.consent2.ConsentManager.getInstance(activity)
                        .formManagerProvider).get();
        MainThread.checkMainThread();
        ConsentInformation consentInformation
                = (ConsentInformation) ((LazyProvider) app.consent2.ConsentManager.getInstance(activity)
                        .consentInfoProvider).get();
        // Without consent information nothing else can be checked, so code 0 is posted and the
        // click ends here.
        if (consentInformation == null) {
            MainThread.mainHandler.post(new CallbackRunnable(callback, 0));
        }
        else if (consentInformation.formLoader.pendingForm.get() != null ||
                 consentInformation.getConsentStatus() == 2) {
            // Status 2 is tested first, so it wins even when a form is also pending.
            if (consentInformation.getConsentStatus() == 2) {
                MainThread.mainHandler.post(new CallbackRunnable(callback, 2));
            }
            else {
                ConsentForm consentForm
                        = (ConsentForm) formManager.formReference.get();
                // A pending form can exist while the manager's reference is still empty; that case
                // posts code 3 instead of showing anything.
                if (consentForm == null) {
                    MainThread.mainHandler.post(new CallbackRunnable(callback, 3));
                }
                else {
                    // The form shows with the callback for its outcome, and a SupportRunnable for
                    // the same manager is then queued on the manager's own executor.
                    consentForm.show(activity, callback);

                    SupportRunnable target
                            = new SupportRunnable(formManager, 10);
                    formManager.executor.execute(target);
                }
            }
        }
        else {
            // Code 1 is posted before any request starts, so the caller hears back at once whether
            // or not a request follows.
            MainThread.mainHandler.post(new CallbackRunnable(callback, 1));
            // A request is only considered when shouldRequest says so; otherwise the state is just
            // refreshed below.
            if (consentInformation.shouldRequest()) {
                boolean inProgress;
                // The in-progress flag is read under the information's lock so a value set from
                // another thread is seen here.
                synchronized (consentInformation.lock) {
                    inProgress = consentInformation.requestInProgress;
                }
                if (!inProgress) {
                    // The flag is set before the task is queued so a second click while the
                    // request runs falls through to the refresh instead of starting another
                    // request.
                    consentInformation.setRequestInProgress(true);
                    l1_2 initializer
                            = consentInformation.requestParameters;
                    FailureListener failureListener
                            = new FailureListener(consentInformation, 11);
                    SuccessListener successListener
                            = new SuccessListener(consentInformation, 13);
                    app.consent2.ConsentManager consentManager2
                            = consentInformation.manager;
                    // The failure and success listeners are built over the same consent
                    // information, so the request's outcome is reported back to it.
                    ConsentRequestTask requestTask
                            = new ConsentRequestTask(consentManager2,
                                           activity,
                                           initializer,
                                           failureListener,
                                           successListener);
                    Executor handler
                            = AppThreads.executor;
                    handler.execute(requestTask);
                    // Returning here skips the refresh below, which would otherwise run on the
                    // same click as the new request.
                    return;
                }
            }
            consentInformation.shouldRequest();
            // Reached when no request is due or one is already running; the state is refreshed in
            // place of a new request.
            consentInformation.refreshState();
        }
    }
}
