package tracks;

/**
 * An #EXT-X-KEY of a media playlist: the encryption method of the segments after it.
 */
public final class TrackSettings {

    public TrackMode mode;
}
