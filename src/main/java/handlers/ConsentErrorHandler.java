package handlers;

import android.util.Log;

import privacy.ConsentManager;

/**
 * A failed consent update drops the consent information, so the next MasterActivity start asks
 * again.
 */
public final class ConsentErrorHandler implements Runnable {

    public final ConsentManager manager;

    public ConsentErrorHandler(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Log.w("ConsentManager", "requestConsentInfoUpdate failed");
        manager.consentInformation = null;
    }
}
