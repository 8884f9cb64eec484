package com.google.android.gms.internal.ads;

/**
 * Video options of native ads: start muted (a), custom controls (b), click to expand (c).
 */
public final class td1 {
    public boolean a;
    public boolean b;
    public boolean c;

    public td1() {
    }

    public td1(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
