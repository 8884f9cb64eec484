package com.google.android.gms.internal.ads;

/**
 * Converters for ad engine calls; b passes JSON through unchanged.
 */
public final class wl_2 {
    public static final wl_2 b = new wl_2();

    public Object convert(Object value) {
        return value;
    }
}
