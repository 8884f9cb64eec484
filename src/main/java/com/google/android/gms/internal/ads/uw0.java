package com.google.android.gms.internal.ads;

/**
 * A future that is done from the start.
 */
public final class uw0 extends zv0 {
    public uw0(Object value) {
        set(value);
    }
}
