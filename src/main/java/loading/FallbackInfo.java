package loading;

/**
 * What a failed load can fall back to: how many locations and tracks there are, and how many of
 * each are excluded now.
 */
public final class FallbackInfo {
    public final int numberOfLocations;
    public final int numberOfExcludedLocations;
    public final int numberOfTracks;
    public final int numberOfExcludedTracks;

    public FallbackInfo(int numberOfLocations, int numberOfExcludedLocations, int numberOfTracks,
            int numberOfExcludedTracks) {
        this.numberOfLocations = numberOfLocations;
        this.numberOfExcludedLocations = numberOfExcludedLocations;
        this.numberOfTracks = numberOfTracks;
        this.numberOfExcludedTracks = numberOfExcludedTracks;
    }

    /** Whether a track other than the excluded ones is left to try. */
    public boolean canExcludeTrack() {
        return numberOfTracks - numberOfExcludedTracks > 1;
    }
}
