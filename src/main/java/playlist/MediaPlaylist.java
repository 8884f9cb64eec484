package playlist;

import java.util.List;

import tracks.TrackGroup;

/**
 * A parsed HLS media playlist: its segments in order (the group's items).
 */
public final class MediaPlaylist extends TrackGroup {
    public List segments = items;
}
