package tracks;

/**
 * The tracks a player may switch between, some of which can be excluded for a while.
 */
public interface TrackSelection {
    int length();

    /** Whether the track at index is excluded at the given elapsedRealtime. */
    boolean isExcluded(int index, long nowMs);
}
