package ui;

import tracks.TrackGroupInfo;

/**
 * The tag of a track row in a track chooser: the row's group and the track's index in it.
 */
public final class TrackItem {
    public final TrackGroupInfo trackGroup;
    public final int trackIndex;

    public TrackItem(TrackGroupInfo trackGroup, int trackIndex) {
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
    }
}
