package com.google.android.gms.internal.ads;

/**
 * A timing element of a manifest: its scheme (w) and value (x).
 */
public final class UtcTimingElement {
    public final String w;
    public final String x;

    public UtcTimingElement(String scheme, String value) {
        this.w = scheme;
        this.x = value;
    }
}
