// Stand-in for Firebase Analytics: an event is written to the log instead of being sent.
package analytics;

import android.util.Log;

public final class EventLogger {
    public static void logEvent(String name, String label) {
        Log.d("Analytics", name + ": " + label);
    }
}
