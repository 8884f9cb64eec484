// Stand-in for the UMP consent SDK's form load failure callback.
package consentlisteners;

import formerror.ConsentFormError;

public interface ConsentFormLoadFailureListener {
    void onConsentFormLoadFailed(ConsentFormError error);
}
