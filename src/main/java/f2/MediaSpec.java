package f2;

/**
 * Where a stream can be seeked to: its duration and whether seeking is possible.
 */
public final class MediaSpec {
    public final long durationUs;
    public final boolean seekable;

    public MediaSpec(long durationUs, boolean seekable) {
        this.durationUs = durationUs;
        this.seekable = seekable;
    }
}
