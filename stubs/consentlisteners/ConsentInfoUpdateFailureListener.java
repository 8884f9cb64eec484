// Stand-in for the UMP consent SDK's consent information update failure callback.
package consentlisteners;

import formerror.ConsentFormError;

public interface ConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailed(ConsentFormError error);
}
