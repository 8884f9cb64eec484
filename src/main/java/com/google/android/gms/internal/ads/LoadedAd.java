package com.google.android.gms.internal.ads;

/** A loaded ad; G is set once its content has been handed on. */
public class LoadedAd {
    public boolean G;
}
