package com.google.android.gms.internal.ads;

/**
 * Metadata attached to a track when it is known before its stream is read.
 */
public final class KnownTrackMetadata {
    public final Object value;

    public KnownTrackMetadata(Object value) {
        this.value = value;
    }
}
