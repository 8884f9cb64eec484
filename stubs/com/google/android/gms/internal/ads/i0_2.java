// Stand-in for the AdMob SDK's direct executor: runs each callback on the calling thread.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public final class i0_2 {

    public static final Executor D = Runnable::run;

    private i0_2() {
    }
}
