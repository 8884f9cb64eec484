package playlist;

import tracks.TrackItem;

/**
 * One media segment; initSection is its #EXT-X-MAP (itself a segment with a URI), tag the
 * segment's byte range, if any; settings the #EXT-X-KEY in force for it.
 */
public final class Segment extends TrackItem {
    public String uri;
    public SegmentDuration duration;
    public boolean discontinuity;
    public Segment initSection;
    public String tag;
}
