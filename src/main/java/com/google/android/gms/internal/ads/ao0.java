package com.google.android.gms.internal.ads;

/**
 * The ad engine's settings: how long it may stay idle.
 */
public final class ao0 {
    public long idleTimeoutMs = 60000L;
}
