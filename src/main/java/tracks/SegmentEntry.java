package tracks;

/**
 * A segment to download: its URL, whether it is an init section, its tag, whether a
 * discontinuity precedes it and its duration in microseconds (-1 unknown).
 */
public final class SegmentEntry {
    public final boolean isInit;
    public final String url;
    public final String tag;
    public final boolean discontinuity;
    public long durationUs;

    public SegmentEntry(boolean isInit, String url, String tag, boolean discontinuity, long durationUs) {
        this.isInit = isInit;
        this.url = url;
        this.tag = tag;
        this.discontinuity = discontinuity;
        this.durationUs = durationUs;
    }
}
