package com.google.android.gms.internal.ads;

/** A width (a) and height (b) in pixels. */
public final class x5_2 {
    public final int a;
    public final int b;

    public x5_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
