package playlist;

import java.util.List;

import tracks.TrackGroup;
import zf.PlaylistInfo;

/**
 * A parsed HLS media playlist: its segments in order (the group's items), and whether it ends
 * (#EXT-X-ENDLIST); one that doesn't is a live stream.
 */
public final class MediaPlaylist extends TrackGroup implements PlaylistInfo {
    public List segments = items;
    public boolean ended;
}
