// Stand-in for Firebase Analytics (measurement) logging: messages go to logcat.
package app.analytics.dispatch;

import android.util.Log;

public final class MeasurementLogger {
    /** One log channel (a level). */
    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(Object value, String message) {
            Log.println(priority, "FA", message + ": " + value);
        }

        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWith(Object value, String message) {
            log(value, message);
        }

        public void logPair(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void logFormat(String message, Object a, Object b, Object c) {
            Log.println(priority, "FA", message + ": " + a + ", " + b + ", " + c);
        }
    }

    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel debug = new Channel(Log.DEBUG);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel error = new Channel(Log.ERROR);

    public boolean isLoggable(int priority) {
        return Log.isLoggable("FA", priority);
    }
}
