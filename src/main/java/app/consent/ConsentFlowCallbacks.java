/*
 * Receives the three outcomes of the consent flow and records each on the shared ConsentManager. A
 * failed form load clears its consentForm, and a failed info update clears its consentInformation.
 * Each failure is logged through ConsentManager.logFormError under the name of the step that
 * failed. A loaded form is stored, then shown once for each entry of pendingListeners. The showing
 * loop reads the form back from ConsentManager.getInstance(), not from the held consentManager.
 */
package app.consent;

import androidx.fragment.app.FragmentActivity;

import consentform.LoadedConsentForm;

import consentlisteners.ConsentFormLoadFailureListener;
import consentlisteners.ConsentFormLoadSuccessListener;
import consentlisteners.ConsentInfoUpdateFailureListener;

import formerror.ConsentFormError;

import java.util.ArrayList;

import app.main.MainLifecycleDelegate;

import privacy.ConsentManager;

public final class ConsentFlowCallbacks implements ConsentFormLoadFailureListener, ConsentInfoUpdateFailureListener, ConsentFormLoadSuccessListener {
    public final ConsentManager consentManager;

    public ConsentFlowCallbacks(ConsentManager consentManager){
        this.consentManager = consentManager;
    }

    @Override
    public void onConsentFormLoadFailed(ConsentFormError loadError) {
        ConsentManager.logFormError("loadConsentForm", loadError);
        // Clearing consentForm keeps a failed load from leaving an earlier form in place.
        consentManager.consentForm = null;
    }

    @Override
    public void onConsentInfoUpdateFailed(ConsentFormError updateError) {
        ConsentManager.logFormError("requestConsentInfoUpdate", updateError);
        // Clearing consentInformation likewise drops whatever the manager held before the failed
        // update.
        consentManager.consentInformation = null;
    }

    @Override
    public void onConsentFormReady(LoadedConsentForm form) {
        ConsentManager consentManager = this.consentManager;
        consentManager.consentForm = form;
        // show the loaded form to every listener that was waiting for it
        for (PendingFormListener entity : new ArrayList<PendingFormListener>(consentManager.pendingListeners)) {
            // The loop walks a copy of pendingListeners because each pass removes its entry from
            // the live list, which would otherwise disturb the iteration. Every entry must be a
            // MainLifecycleDelegate or the cast throws.
            MainLifecycleDelegate lifecycleDelegate = (MainLifecycleDelegate) entity;
            final ConsentManager internal = ConsentManager.getInstance();
            FragmentActivity activity = lifecycleDelegate.host.getFragmentHost();
            LoadedConsentForm loadedForm = (LoadedConsentForm) internal.consentForm;
            // When the form read back is null nothing is shown, yet the listener is still removed
            // below, so it is not retried.
            if (loadedForm != null) {
                // Kind 0 makes the dismiss handler pass any dismissal error to
                // ConsentManager.handleFormError instead of only logging it.
                loadedForm.show(activity, new ConsentFormDismissHandler(internal, 0));
            }
            ((ArrayList) ConsentManager.getInstance().pendingListeners).remove(lifecycleDelegate);
        }
    }
}
