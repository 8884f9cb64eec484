package callbacks;

import android.app.Activity;

import java.util.ArrayList;

import app.ads.AdsManager;
import app.consent2.ConsentInformation;
import app.helpers.AppThreads;
import app.main.MainLifecycleDelegate;
import privacy.ConsentManager;
import valnonix.apps.vd.activity.SettingsActivity;

/**
 * Runs on the main thread once the consent information is updated: marks the consent manager
 * initialized and tells the waiting screens. Kind 10 is the request made by MasterActivity.
 */
public final class ConsentListener implements Runnable {

    public final ConsentManager manager;
    public final int kind;
    public final Activity activity;

    public ConsentListener(ConsentManager manager, int kind, Activity activity) {
        this.manager = manager;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        manager.isInitialized = true;
        ConsentInformation information = (ConsentInformation) manager.consentInformation;
        int status = information == null ? 0 : information.getConsentStatus();
        for (Object listener : new ArrayList<Object>(manager.infoListeners)) {
            if (listener instanceof MainLifecycleDelegate) {
                // Statuses 1 (not required) and 3 (obtained) let the ads start.
                if (status == 1 || status == 3) {
                    AdsManager ads = AdsManager.getInstance();
                    if (!ads.initStarted) {
                        AppThreads.runOnMainThread(new androidx.activity.b_2(ads, 9));
                        ads.initStarted = true;
                    }
                    manager.infoListeners.remove(listener);
                }
            } else if (listener instanceof SettingsActivity.SettingsFragment) {
                SettingsActivity.SettingsFragment settings = (SettingsActivity.SettingsFragment) listener;
                // Nested screens are SettingsFragments too; only the top screen holds the consent
                // preferences.
                if (settings.getPreferenceScreen() != null && settings.getPreferenceScreen().findPreference("userConsentSettingsChangeConsent") != null) {
                    settings.initUserConsentPreferences();
                }
            }
        }
    }
}
