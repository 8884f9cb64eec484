// Stand-in for the consent SDK's (UMP) privacy options outcome listener: after the options flow
// ends, the settings screens waiting for consent information are brought up to date. Codes:
// 0 no consent information, 1 the flow ran, 2 consent is required (status 2), 3 no form loaded.
package app.consentui;

import android.util.Log;

import privacy.ConsentManager;
import valnonix.apps.vd.activity.SettingsActivity;

public final class ConsentStatusCallback {

    public final ConsentManager manager;
    public final int kind;

    public ConsentStatusCallback(ConsentManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    public void onStatus(int code) {
        Log.i("ConsentManager", "privacy options flow ended with code " + code);
        for (Object listener : new java.util.ArrayList<Object>(manager.infoListeners)) {
            if (listener instanceof SettingsActivity.SettingsFragment) {
                ((SettingsActivity.SettingsFragment) listener).initUserConsentPreferences();
            }
        }
    }
}
