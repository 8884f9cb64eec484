package mime;

/**
 * Kind of a file as told by its extension. Callers switch on the ordinals (1 image, 2 audio,
 * 3 video, 6 torrent), so the order is fixed.
 */
public enum ResourceType {
    UNKNOWN,
    IMAGE,
    AUDIO,
    VIDEO,
    DOCUMENT,
    ARCHIVE,
    TORRENT
}
