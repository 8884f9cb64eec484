package tracks;

/**
 * The user's choice for one track.
 */
public final class TrackSettings {

    public TrackMode mode;
}
