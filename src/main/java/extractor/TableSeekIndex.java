package extractor;

import com.google.android.gms.internal.ads.v0_2;

/**
 * The seek index of a stream with a seek table, whose frames start at firstFrameOffset.
 */
public final class TableSeekIndex implements SeekIndex {
    public final v0_2 metadata;
    public final long firstFrameOffset;
    public final int kind;

    public TableSeekIndex(v0_2 metadata, long firstFrameOffset, int kind) {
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
