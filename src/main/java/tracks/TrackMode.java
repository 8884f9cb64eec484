package tracks;

/**
 * How a track of a download is used.
 */
public enum TrackMode {
    NONE,
    DEFAULT,
    SELECTED
}
