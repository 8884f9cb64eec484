// Stand-in for Firebase Analytics: an event is written to the log instead of being sent.
package analytics;

import android.util.Log;

public final class AnalyticsEvents {
    public static void send(String name, String label) {
        Log.d("Analytics", name + ": " + label);
    }
}
