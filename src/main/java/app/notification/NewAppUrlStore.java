/*
 * Holds the state of the new-app URL check: lazily opened NewAppNotification preferences, the URL
 * field and two ThrottleTimers. MainLifecycleDelegate uses notifier to limit how often it starts
 * the background check.
 */
package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import app.helpers.AppHelpers;
import app.throttle.ThrottleTimer;

import java.util.concurrent.TimeUnit;

public abstract class NewAppUrlStore {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both intervals equal one day, 86400 seconds.
     */
    public static final long REFRESH_INTERVAL_SECONDS = TimeUnit.DAYS.toSeconds(1);
    public static final long EXPIRY_SECONDS = TimeUnit.DAYS.toSeconds(1);

    public String newAppUrl;
    public SharedPreferences preferences;

    public ThrottleTimer timer;
    public ThrottleTimer notifier;

    public final String getNewAppUrl() {
        ensurePreferences();
        // Returns the stored NEW_APP_URL_KEY value, or an empty string when none is saved.
        return preferences.getString("NEW_APP_URL_KEY", "");
    }

    /**
     * Opens the private "NewAppNotification" preferences on first use and reuses them afterwards;
     * needs AppHelpers.application to be set.
     */
    public final void ensurePreferences() {
        if (this.preferences == null) {
            preferences = AppHelpers.application.getSharedPreferences("NewAppNotification", Context.MODE_PRIVATE);
        }
    }

}
