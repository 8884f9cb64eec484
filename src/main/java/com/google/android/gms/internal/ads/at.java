package com.google.android.gms.internal.ads;

import android.content.Context;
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

    /** A timing trace for the ads operation of this kind, not yet started. */
    public static vn0 e(Context context, int kind) {
        return new vn0(kind);
    }

    /**
     * Hands the trace to the collector once the future completes; with onlyOnSuccess, a failed
     * future's trace is dropped.
     */
    public static void Z(final zv0 future, final TraceCollector collector, final vn0 trace, final boolean onlyOnSuccess) {
        future.addListener(() -> {
            if (!onlyOnSuccess || future.error == null) {
                collector.add(trace);
            }
        }, Runnable::run);
    }
}
