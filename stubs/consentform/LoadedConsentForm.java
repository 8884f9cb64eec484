// Stand-in for the UMP consent SDK's loaded consent form. No consent server is reached here, so
// there is no form content: show() reports the form as dismissed with no error.
package consentform;

import androidx.fragment.app.FragmentActivity;

import app.consent.ConsentFormDismissHandler;

public class LoadedConsentForm {
    public void show(FragmentActivity activity, ConsentFormDismissHandler handler) {
        activity.runOnUiThread(() -> handler.onFormDismissed(null));
    }
}
