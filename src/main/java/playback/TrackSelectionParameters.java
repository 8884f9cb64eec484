/*
 * Holds track choices that are edited through Builder. buildUpon copies both collections, so a
 * builder's edits never touch the instance it came from. build hands the builder's own collections
 * to the new instance, so further edits on that same builder change the built instance too.
 */
package playback;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Which tracks a player plays: per track type (1 audio, 3 text) a chosen track index (an
 * override; without one the player picks), and the track types turned off.
 */
public final class TrackSelectionParameters {
    public final HashMap<Integer, Integer> overrides;
    public final HashSet<Integer> disabledTypes;

    public TrackSelectionParameters(HashMap<Integer, Integer> overrides, HashSet<Integer> disabledTypes) {
        this.overrides = overrides;
        this.disabledTypes = disabledTypes;
    }

    public Builder buildUpon() {
        return new Builder(this);
    }

    public static final class Builder {
        private final HashMap<Integer, Integer> overrides;
        private final HashSet<Integer> disabledTypes;

        public Builder(TrackSelectionParameters from) {
            overrides = new HashMap<>(from.overrides);
            disabledTypes = new HashSet<>(from.disabledTypes);
        }

        public Builder clearOverridesOfType(int trackType) {
            overrides.remove(trackType);
            return this;
        }

        /**
         * Allows one override per type, and a later call replaces the earlier one: setting type 1
         * to 2 and then to 4 leaves {1→4}.
         */
        public Builder setOverride(int trackType, int trackIndex) {
            overrides.put(trackType, trackIndex);
            return this;
        }

        /**
         * Removing a type that isn't disabled changes nothing.
         */
        public Builder enableTrackType(int trackType) {
            disabledTypes.remove(trackType);
            return this;
        }

        /** Turns subtitles (type 3) off. */
        public Builder disableText() {
            // Being a set, adding 3 twice leaves it disabled once; enableTrackType(3) undoes it.
            disabledTypes.add(3);
            return this;
        }

        public TrackSelectionParameters build() {
            return new TrackSelectionParameters(overrides, disabledTypes);
        }
    }
}
