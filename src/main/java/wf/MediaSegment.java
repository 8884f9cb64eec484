package wf;

/**
 * One entry of an HLS media playlist: the init section (EXT-X-MAP) or a media segment.
 */
public final class MediaSegment {

    public final String url;
    public final boolean isInit;
    /** Discontinuity number of the segment. */
    public final int sequence;
    public final long durationUs;
    /** Marked as a gap (EXT-X-GAP): the segment is not to be fetched. */
    public final boolean skip;

    public MediaSegment(String url, boolean isInit, int sequence, long durationUs, boolean skip) {
        this.url = url;
        this.isInit = isInit;
        this.sequence = sequence;
        this.durationUs = durationUs;
        this.skip = skip;
    }
}
