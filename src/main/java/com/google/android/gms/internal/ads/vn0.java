package com.google.android.gms.internal.ads;

import android.os.SystemClock;

/**
 * A timing trace of one ads operation (kind tells which); d() starts it.
 */
public final class vn0 {
    public final int kind;
    public long startTime = -1L;
    public long endTime = -1L;

    public vn0(int kind) {
        this.kind = kind;
    }

    public void d() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void finish() {
        endTime = SystemClock.elapsedRealtime();
    }
}
