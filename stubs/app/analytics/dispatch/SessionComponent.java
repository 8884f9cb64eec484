// Stand-in for Firebase Analytics' session service: engagement is kept on the device (logged to
// logcat), nothing is sent.
package app.analytics.dispatch;

import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

public final class SessionComponent {
    public Object scion = new AnalyticsScion();
    private final AnalyticsPreferences preferences = new AnalyticsPreferences();
    private final AnalyticsLogger logger = new AnalyticsLogger();
    private final ScreenService screens = new ScreenService();
    private final EventService events = new EventService();

    /** Engagement is recorded off the main thread. */
    public void checkOnWorkerThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (scion == null) {
            throw new IllegalStateException("Not initialized");
        }
    }

    public AnalyticsPreferences preferences() {
        return preferences;
    }

    public AnalyticsLogger logger() {
        return logger;
    }

    public ScreenService screenService() {
        return screens;
    }

    public EventService eventService() {
        return events;
    }

    public static final class ScreenService {
        public String screenName;

        /** The current screen as event parameters (none when ad personalization is off). */
        public Bundle screenParams(boolean withPersonalization) {
            Bundle params = new Bundle();
            if (withPersonalization && screenName != null) {
                params.putString("_sn", screenName);
            }
            return params;
        }
    }

    public static final class EventService {
        public void logEvent(String origin, String name, Bundle params) {
            Log.d("Analytics", origin + " " + name + " " + params);
        }
    }
}
