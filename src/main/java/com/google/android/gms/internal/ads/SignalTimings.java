package com.google.android.gms.internal.ads;

/**
 * Timings of the signal collection, in milliseconds: a to h are the start and end of the
 * query, view, hierarchy and click phases.
 */
public final class SignalTimings {
    public long a;
    public long b;
    public long c;
    public long d;
    public long e;
    public long f;
    public long g;
    public long h;
}
