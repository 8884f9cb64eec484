// Stand-in for the AdMob SDK's shared executors: a background pool (a, f) and the main thread (e).
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class zs {

    private static final Executor pool = Executors.newCachedThreadPool();

    public static final Executor a = pool;
    public static final Executor e = command -> new Handler(Looper.getMainLooper()).post(command);
    public static final ys f = pool::execute;

    private zs() {
    }
}
