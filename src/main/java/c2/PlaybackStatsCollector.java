package c2;

/**
 * Collects playback statistics.
 */
public interface PlaybackStatsCollector {
}
