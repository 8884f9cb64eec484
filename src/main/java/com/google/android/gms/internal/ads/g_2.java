package com.google.android.gms.internal.ads;

/**
 * Three ints kept together: a module version choice (a local version, b remote version, c which
 * to load: -1 local, 1 remote, 0 none), or a view's start, end and bottom paddings.
 */
public final class g_2 {
    public int a;
    public int b;
    public int c;
}
