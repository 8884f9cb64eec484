// Stand-in for the consent SDK's (UMP) consent information: no consent server can be reached, so
// an update records that consent is not required (status 1) and no form is ever offered.
package app.consent2;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.l1_2;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentInformation {

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_NOT_REQUIRED = 1;

    public final Object lock = new Object();
    public boolean requestInProgress;
    public l1_2 requestParameters;
    public final ConsentManager manager;
    public final Store store;
    public final FormLoader formLoader = new FormLoader();

    public ConsentInformation(ConsentManager manager, Context context) {
        this.manager = manager;
        this.store = new Store(context.getSharedPreferences("consent_information", Context.MODE_PRIVATE));
    }

    public static final class Store {
        public final SharedPreferences preferences;

        public Store(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }

    public static final class FormLoader {
        public final AtomicReference pendingForm = new AtomicReference();
    }

    public int getConsentStatus() {
        return store.preferences.getInt("consent_status", STATUS_UNKNOWN);
    }

    public boolean isLoaded() {
        return store.preferences.contains("consent_status");
    }

    public void setRequestInProgress(boolean inProgress) {
        synchronized (lock) {
            requestInProgress = inProgress;
        }
    }

    /**
     * A request is due while the status is still unknown.
     */
    public boolean shouldRequest() {
        return getConsentStatus() == STATUS_UNKNOWN;
    }

    /**
     * What an update answers here: consent is not required.
     */
    public void refreshState() {
        store.preferences.edit().putInt("consent_status", STATUS_NOT_REQUIRED).apply();
    }
}
