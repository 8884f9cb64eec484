package com.google.android.gms.internal.ads;

import android.util.Log;

/**
 * The ads code's log: b debug, e error, f warning, g an error with its cause, d a failed remote
 * call; h tells whether a level is logged.
 */
public final class ts {
    public static final String TAG = "Ads";

    public static void b(String message) {
        Log.d(TAG, message);
    }

    public static void d() {
        Log.w(TAG, "Remote call failed");
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void f(String message) {
        Log.w(TAG, message);
    }

    public static void g(Throwable error, String message) {
        Log.e(TAG, message, error);
    }

    public static boolean h(int level) {
        return Log.isLoggable(TAG, level);
    }
}
