// Stand-in for the UMP consent SDK's form load success callback.
package consentlisteners;

import consentform.LoadedConsentForm;

public interface ConsentFormLoadSuccessListener {
    void onConsentFormReady(LoadedConsentForm form);
}
