package pinlock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.listeners.LifecycleListener;
import app.media2.MediaHelper;

import java.util.HashSet;

/**
 * Asks for the PIN when the app comes back: once a passcode is saved, the first activity started
 * after the app was in the background for TIMEOUT_MILLIS (or after an exit that asked to verify on
 * start) is covered by the PIN screen (activityClass).
 */
public final class PinLockManager implements LifecycleListener {
    public static PinLockManager defaultInstance;

    public boolean locked;
    public Application application;
    public Class activityClass;
    public HashSet listeners;
    public MediaHelper services;
    public SharedPreferences preferences;
    public int maxAttempts;
    /** elapsedRealtime when the app went to the background, -1 while in front or never. */
    public long backgroundSince = -1L;

    public boolean hasPasscode() {
        return preferences.contains("PASSCODE");
    }

    public boolean isChallengeDue() {
        if (!hasPasscode()) {
            return false;
        }
        if (preferences.getBoolean("PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY", false)) {
            return true;
        }
        long timeout = preferences.getLong("TIMEOUT_MILLIS_PREFERENCE_KEY", 0L);
        return backgroundSince >= 0L && SystemClock.elapsedRealtime() - backgroundSince >= timeout;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activityClass.isInstance(activity)) {
            locked = false;
            return;
        }
        if (!locked && isChallengeDue()) {
            locked = true;
            backgroundSince = -1L;
            Intent intent = new Intent(activity, activityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onAppForeground() {
    }

    @Override
    public void onAppBackground() {
        backgroundSince = SystemClock.elapsedRealtime();
    }
}
