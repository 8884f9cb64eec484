package playlist;

/**
 * The TYPE of an #EXT-X-MEDIA rendition, in declaration order.
 */
public enum RenditionType {
    AUDIO,
    VIDEO,
    SUBTITLES,
    CLOSED_CAPTIONS
}
