package e8;

/**
 * Positions and seek points of a stream being played.
 */
public interface i {
    long adjustSeekUs(long positionUs);

    long getBufferedPositionUs(long presentationTimeUs);

    long getPositionUs();

    long getStreamOffsetUs(long positionUs, long streamOffsetUs);

    long getPreviousSyncUs(long positionUs, long bufferUs);

    long getUnsetTimeUs(long presentationTimeUs, long timeUs);

    long resolveTimeUs(long timeUs, long positionUs);

    long getLatestSeekUs(long durationUs, long seekPositionUs);

    f2.MediaSpec getSeekMap(long durationUs);
}
