package tracks;

import text.TextSource;

/**
 * A track group as a track chooser lists it: the group and whether the player can switch between
 * several of its tracks (adaptive selection).
 */
public final class TrackGroupInfo {
    public final TextSource mediaTrackGroup;
    public final boolean adaptiveSupported;

    public TrackGroupInfo(TextSource mediaTrackGroup, boolean adaptiveSupported) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.adaptiveSupported = adaptiveSupported;
    }
}
