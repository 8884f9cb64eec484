package com.google.android.gms.internal.ads;

/**
 * App visibility tracking: when it became visible (a) and hidden (b), the last visible span
 * reported (c, -1 when taken) and whether a span was seen (d).
 */
public final class VisibilityTracker {
    public long a;
    public long b;
    public long c = -1L;
    public boolean d;

    public synchronized void onVisible(long time) {
        a = time;
    }

    public synchronized void onHidden(long time) {
        b = time;
        c = b - a;
        d = true;
    }
}
