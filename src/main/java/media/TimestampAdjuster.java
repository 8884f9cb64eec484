package media;

/**
 * Turns 90 kHz MPEG timestamps into microseconds, offset so that the first one read maps to
 * firstSampleTimestampUs.
 */
public final class TimestampAdjuster {
    private static final long UNSET = -9223372036854775807L;

    public final long firstSampleTimestampUs;
    private long offsetUs = UNSET;

    public TimestampAdjuster(long firstSampleTimestampUs) {
        this.firstSampleTimestampUs = firstSampleTimestampUs;
    }

    public synchronized long adjustTsTimestamp(long pts90k) {
        if (pts90k == UNSET) {
            return UNSET;
        }
        long us = pts90k * 1000000L / 90000L;
        if (offsetUs == UNSET) {
            offsetUs = firstSampleTimestampUs - us;
        }
        return us + offsetUs;
    }
}
