// Stand-in for a Firebase Crashlytics non-fatal event: the exception with its time and thread,
// written to logcat.
package com.google.android.gms.internal.ads;

import android.util.Log;

import app.crashlytics.CrashlyticsHandler;

public final class mu {
    public final CrashlyticsHandler handler;
    public final long timeMillis;
    public final Throwable throwable;
    public final Thread thread;

    public mu(CrashlyticsHandler handler, long timeMillis, Throwable throwable, Thread thread) {
        this.handler = handler;
        this.timeMillis = timeMillis;
        this.throwable = throwable;
        this.thread = thread;
    }

    public void write() {
        Log.w("Crashlytics", "Non-fatal at " + timeMillis + " on " + thread.getName(), throwable);
    }
}
