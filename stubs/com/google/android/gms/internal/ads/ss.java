// Stand-in for the ad SDK's debug-logging state: the lock it is read under and whether logging is
// already on (it never is without the ad service).
package com.google.android.gms.internal.ads;

public final class ss {
    public static final Object b = new Object();
    public static boolean c;

    private ss() {}
}
