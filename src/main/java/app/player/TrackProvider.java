package app.player;

import java.util.List;

/** Gives the tracks the player offers now. */
public interface TrackProvider {
    final class Tracks {
        /** The track groups, each an app.tracks.TextSource. */
        public final List groups;

        public Tracks(List groups) {
            this.groups = groups;
        }
    }

    Tracks currentTracks();
}
