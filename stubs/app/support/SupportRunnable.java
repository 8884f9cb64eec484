// Stand-in for the consent SDK's (UMP) form manager follow-up (kind 10): after a form was shown,
// the next form is loaded; with no form server there is none, so the slot is emptied.
package app.support;

import app.consent2.ConsentFormManager;

public final class SupportRunnable implements Runnable {

    public final ConsentFormManager manager;
    public final int kind;

    public SupportRunnable(ConsentFormManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.formReference.set(null);
    }
}
