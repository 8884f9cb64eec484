package com.google.android.gms.internal.ads;

/**
 * An event of an ad overlay: its code (a, 8152 opened ... 8162 failed) and token (b).
 */
public final class OverlayEvent {
    public final int a;
    public final String b;

    public OverlayEvent(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
