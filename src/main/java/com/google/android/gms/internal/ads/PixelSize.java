package com.google.android.gms.internal.ads;

/** A width (a) and height (b) in pixels. */
public final class PixelSize {
    public final int a;
    public final int b;

    public PixelSize(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
