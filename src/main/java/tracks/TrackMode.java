package tracks;

/**
 * The METHOD of an #EXT-X-KEY.
 */
public enum TrackMode {
    NONE,
    AES_128,
    SAMPLE_AES
}
