package com.google.android.gms.internal.ads;

/**
 * How long the app process has been up (a, milliseconds) when signals were collected.
 */
public final class ProcessUptime {
    public final long a;

    public ProcessUptime(long a) {
        this.a = a;
    }
}
