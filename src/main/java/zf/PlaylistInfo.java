package zf;

/**
 * A parsed media playlist (the segment list of one stream).
 */
public interface PlaylistInfo {
}
