/*
 * Wraps one segment duration in seconds, fixed when it is constructed.
 */
package playlist;

/**
 * An #EXTINF duration.
 */
public final class SegmentDuration {
    public final double seconds;

    public SegmentDuration(double seconds) {
        this.seconds = seconds;
    }
}
