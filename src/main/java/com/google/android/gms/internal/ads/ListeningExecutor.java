package com.google.android.gms.internal.ads;

/** An executor that returns futures for the work it is given. */
public interface ListeningExecutor extends ys {
}
