package com.google.android.gms.internal.ads;

/** An ad's package verification settings: N tells whether the package check applies at all. */
public class AdPackageVerification {
    public boolean N;
}
