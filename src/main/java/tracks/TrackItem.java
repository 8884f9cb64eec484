package tracks;

/**
 * A segment of a media playlist (playlist.Segment); settings is the #EXT-X-KEY that applies to
 * it, null when none was given.
 */
public class TrackItem {

    public TrackSettings settings;
}
