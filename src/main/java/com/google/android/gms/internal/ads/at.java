package com.google.android.gms.internal.ads;

import android.util.Log;

import app.future.FutureResult;

/**
 * Argument checks and future bookkeeping shared by the ad and engine code.
 */
public final class at {
    private at() {}

    public static void X(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Logs a failure of the future under the given task name once it completes. */
    public static void r(final FutureResult future, final String taskName) {
        future.addListener(() -> {
            try {
                future.get();
            } catch (Exception e) {
                Log.w("Ads", taskName + " failed", e);
            }
        }, Runnable::run);
    }
}
