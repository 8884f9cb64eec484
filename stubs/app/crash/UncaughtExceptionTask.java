// Stand-in for Firebase Crashlytics: records an uncaught exception in the log (no
// report is sent anywhere).
package app.crash;

import android.util.Log;

import java.util.concurrent.Callable;

import app.crash.settings.SettingsProvider;

public final class UncaughtExceptionTask implements Callable {

    public final CrashController controller;
    public final long timeMillis;
    public final Throwable throwable;
    public final Thread thread;
    public final SettingsProvider settings;

    public UncaughtExceptionTask(CrashController controller, long timeMillis, Throwable throwable, Thread thread, SettingsProvider settings) {
        this.controller = controller;
        this.timeMillis = timeMillis;
        this.throwable = throwable;
        this.thread = thread;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (settings == null || settings.collectReports) {
            // Only logs to logcat, unlike Crashlytics, which writes a crash report to disk to send
            // later.
            Log.e("CrashReport", "Crash at " + timeMillis + " in " + thread.getName(), throwable);
        }
        return null;
    }
}
