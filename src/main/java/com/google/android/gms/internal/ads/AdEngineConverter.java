package com.google.android.gms.internal.ads;

/**
 * Converters for ad engine calls; b passes JSON through unchanged.
 */
public final class AdEngineConverter {
    public static final AdEngineConverter b = new AdEngineConverter();

    public Object convert(Object value) {
        return value;
    }
}
