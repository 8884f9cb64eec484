// Stand-in for Firebase Analytics' logger: verbose messages go to logcat.
package app.analytics.dispatch;

import android.util.Log;

public final class AnalyticsLogger {
    public final Channel verbose = new Channel();

    public static final class Channel {
        public void log(long value, String message) {
            Log.v("Analytics", message + ": " + value);
        }
    }
}
