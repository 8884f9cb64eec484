package com.google.android.gms.internal.ads;

/**
 * Metadata attached to a track when it is known before its stream is read.
 */
public final class ki1 {
    public final Object value;

    public ki1(Object value) {
        this.value = value;
    }
}
