package com.google.android.gms.internal.ads;

/** A listener entry: the ad configuration and the executor its calls run on. */
public final class w30 {
    public final s00 config;
    public final ys executor;

    public w30(s00 config, ys executor) {
        this.config = config;
        this.executor = executor;
    }
}
