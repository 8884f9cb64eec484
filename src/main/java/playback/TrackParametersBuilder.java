package playback;

import tracks.TrackOverride;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Builds a player's track selection: overrides that pick tracks, and the track types turned on.
 */
public final class TrackParametersBuilder {
    /** A player's track selection. */
    public static final class Parameters {
        public final ArrayList<TrackOverride> overrides;
        public final HashSet<Integer> disabledTypes;

        public Parameters(ArrayList<TrackOverride> overrides, HashSet<Integer> disabledTypes) {
            this.overrides = overrides;
            this.disabledTypes = disabledTypes;
        }

        public TrackParametersBuilder buildUpon() {
            return new TrackParametersBuilder(this);
        }
    }

    public final ArrayList<TrackOverride> overrides;
    public final HashSet<Integer> disabledTypes;

    public TrackParametersBuilder(Parameters from) {
        this.overrides = new ArrayList<>(from.overrides);
        this.disabledTypes = new HashSet<>(from.disabledTypes);
    }

    /** The override replaces the earlier ones: one track choice at a time. */
    public TrackParametersBuilder setOverride(TrackOverride override) {
        overrides.clear();
        overrides.add(override);
        return this;
    }

    public TrackParametersBuilder enableTrackType(int trackType) {
        disabledTypes.remove(trackType);
        return this;
    }

    public Parameters build() {
        return new Parameters(overrides, disabledTypes);
    }
}
