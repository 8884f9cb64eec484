package com.google.android.gms.internal.ads;

/**
 * A stream's seek table: w holds the byte positions of its seek points, in order.
 */
public final class SeekTable {
    public final Object w;

    public SeekTable(long[] positions) {
        this.w = positions;
    }
}
