package session;

import media.MediaOption;

/**
 * The label of a DASH video track in the quality list.
 */
public final class SessionTrackLabel extends MediaOption {

    public SessionTrackLabel(String label, media.parse.session.TrackFormat track) {
        super(label, track);
    }
}
