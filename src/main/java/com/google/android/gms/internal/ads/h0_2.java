package com.google.android.gms.internal.ads;

/**
 * The input a stream is read from: its length and the current read position.
 */
public interface h0_2 {
    long getLength();

    long getPosition();
}
