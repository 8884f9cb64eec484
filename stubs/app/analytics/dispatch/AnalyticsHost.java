// Stand-in for Firebase Analytics' measurement host: logs to logcat and counts the trigger notices it is told about.
package app.analytics.dispatch;

import android.util.Log;

public final class AnalyticsHost {
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(this.priority, "Analytics", message);
        }
    }

    public static final class HostLogger {
        public final Channel warnings = new Channel(Log.WARN);
        public final Channel verbose = new Channel(Log.VERBOSE);
    }

    public final HostLogger logger = new HostLogger();
    public final MeasurementConfig config = new MeasurementConfig();
    public final ArrayImmutableList scheduler = new ArrayImmutableList();
    public int triggerNotices;

    public static void checkLogger(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void onTriggersAvailable() {
        this.triggerNotices++;
    }
}
