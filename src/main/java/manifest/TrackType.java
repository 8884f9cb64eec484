package manifest;

/**
 * The kinds of rendition a master playlist names with EXT-X-MEDIA.
 */
public enum TrackType {
    AUDIO,
    VIDEO,
    SUBTITLES,
    CLOSED_CAPTIONS
}
