package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The ads code's executors: b runs work in the background.
 */
public final class AdExecutors {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
