package com.google.android.gms.internal.ads;

/**
 * The seek map of a stream: whether it can seek and its duration.
 */
public interface c1_2 {
    boolean isSeekable();

    long getDurationUs();
}
