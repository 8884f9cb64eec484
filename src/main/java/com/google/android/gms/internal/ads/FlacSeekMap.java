package com.google.android.gms.internal.ads;

/**
 * The seek map of a FLAC stream with a seek table, whose frames start at firstFrameOffset.
 */
public final class FlacSeekMap implements c1_2 {
    public final v0_2 metadata;
    public final long firstFrameOffset;
    public final int kind;

    public FlacSeekMap(v0_2 metadata, long firstFrameOffset, int kind) {
        this.metadata = metadata;
        this.firstFrameOffset = firstFrameOffset;
        this.kind = kind;
    }

    @Override
    public boolean isSeekable() {
        return metadata.durationUs() > 0;
    }

    @Override
    public long getDurationUs() {
        return metadata.durationUs();
    }
}
