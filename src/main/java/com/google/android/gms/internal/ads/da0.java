package com.google.android.gms.internal.ads;

/**
 * What full-screen video changes on the window, kept so it can be put back: a the old system UI
 * flags and b the old system bars behavior (-1 while unchanged), c whether the app bar was
 * visible (null while unchanged), d the Window and e the toolbar holder.
 */
public final class da0 {
    public int a = -1;
    public int b = -1;
    public Boolean c;
    public Object d;
    public Object e;
}
