package com.google.android.gms.internal.ads;

/**
 * Device signals; a is the advertising id information when none could be read.
 */
public final class DeviceSignals {
    public static final p9_2 a = new p9_2("", 1, true, 0);
}
