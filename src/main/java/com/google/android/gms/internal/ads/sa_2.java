package com.google.android.gms.internal.ads;

/**
 * How long the app process has been up (a, milliseconds) when signals were collected.
 */
public final class sa_2 {
    public final long a;

    public sa_2(long a) {
        this.a = a;
    }
}
