package tracks;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks offered together (the subtitles of a video, say).
 */
public final class TrackGroup {

    public final List items = new ArrayList<TrackItem>();
}
