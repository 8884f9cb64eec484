package playlist;

/**
 * One media segment; initSection is its #EXT-X-MAP (itself a segment with a URI), tag the
 * segment's byte range or key tag, if any.
 */
public final class Segment {
    public String uri;
    public SegmentDuration duration;
    public boolean discontinuity;
    public Segment initSection;
    public String tag;
}
