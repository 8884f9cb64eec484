// Stand-in for a Firebase Crashlytics breadcrumb: writes the message, with its time since start,
// to logcat.
package app.crashlytics;

import android.util.Log;

public final class LogEvent implements Runnable {
    public final CrashlyticsHandler handler;
    public final long elapsedMs;
    public final String message;

    public LogEvent(CrashlyticsHandler handler, long elapsedMs, String message) {
        this.handler = handler;
        this.elapsedMs = elapsedMs;
        this.message = message;
    }

    @Override
    public void run() {
        Log.d("Crashlytics", elapsedMs + " " + message);
    }
}
