package com.google.android.gms.internal.ads;

/** A listener entry: the ad configuration and the executor its calls run on. */
public final class AdListenerEntry {
    public final AdListenerConfig config;
    public final ys executor;

    public AdListenerEntry(AdListenerConfig config, ys executor) {
        this.config = config;
        this.executor = executor;
    }
}
