package com.google.android.gms.internal.ads;

/**
 * An ads feature flag: its key and the value it has when nothing overrides it.
 */
public final class sf_2 {
    public final String key;
    public final Object defaultValue;

    public sf_2(String key, Object defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
