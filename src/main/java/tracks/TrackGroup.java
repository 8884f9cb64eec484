package tracks;

import java.util.ArrayList;
import java.util.List;

/**
 * An HLS media playlist offered as one track: its items are its segments (playlist.MediaPlaylist),
 * each with the #EXT-X-KEY it is encrypted with, if any.
 */
public class TrackGroup {

    public final List items = new ArrayList<TrackItem>();
}
