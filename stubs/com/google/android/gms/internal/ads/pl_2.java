// Stand-in for the AdMob SDK's JavaScript engine: no ad engine is run here; it only records that
// it was asked for.
package com.google.android.gms.internal.ads;

public final class pl_2 {

    public final long createdAt = System.currentTimeMillis();
}
