package com.google.android.gms.internal.ads;

/**
 * App signals; a is the id information when none could be read.
 */
public final class AppSignals {
    public static final p9_2 a = new p9_2("", 1, true, 0);
}
