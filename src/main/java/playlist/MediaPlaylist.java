package playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed HLS media playlist: its segments in order.
 */
public final class MediaPlaylist {
    public List segments = new ArrayList();
}
