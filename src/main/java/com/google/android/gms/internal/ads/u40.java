package com.google.android.gms.internal.ads;

/**
 * A stream's seek table: w holds the byte positions of its seek points, in order.
 */
public final class u40 {
    public final Object w;

    public u40(long[] positions) {
        this.w = positions;
    }
}
