package com.google.android.gms.internal.ads;

/**
 * A future that is done from the start.
 */
public final class ImmediateFuture extends zv0 {
    public ImmediateFuture(Object value) {
        set(value);
    }
}
