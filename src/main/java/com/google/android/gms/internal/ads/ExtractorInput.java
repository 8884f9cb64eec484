package com.google.android.gms.internal.ads;

/**
 * The input a stream is read from: its length and the current read position.
 */
public interface ExtractorInput {
    long getLength();

    long getPosition();
}
