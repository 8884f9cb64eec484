// Stand-in for Firebase Analytics events: an event is written to the log instead of being sent,
// and only while the user allows statistics.
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import logging.Logger2;

public final class AnalyticsHelper {
    public static final Settings settings = new Settings();

    public static final class Settings {
        public boolean isEnabled() {
            return Logger2.isStatisticsAllowed();
        }
    }

    public static void logEvent(Bundle params, String name) {
        Log.d("AnalyticsHelper", name + " " + params);
    }
}
