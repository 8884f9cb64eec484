package app.consent;

import formerror.ConsentFormError;

import privacy.ConsentManager;

/*
 *  kind 0 handles the dismissal of the consent form, any other kind the privacy options form
 */
public final class ConsentFormDismissHandler {
    public final int kind;

    public final ConsentManager owner;

    public ConsentFormDismissHandler(ConsentManager owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 passes the error to the owner's handler; any other kind only logs it under the
     * privacy options name, and never uses the owner.
     */
    public final void onFormDismissed(ConsentFormError formError) {
        switch (kind){
            case 0:
                owner.handleFormError("consentForm.dismissListener", formError);
                break;
            default:
                ConsentManager.logFormError("showPrivacyOptionsForm", formError);
                break;
        }
    }
}
