package com.google.android.gms.internal.ads;

/**
 * A timing element of a manifest: its scheme (w) and value (x).
 */
public final class y20 {
    public final String w;
    public final String x;

    public y20(String scheme, String value) {
        this.w = scheme;
        this.x = value;
    }
}
