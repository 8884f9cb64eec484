package media;

import java.util.List;

/**
 * The media found on a page: the page's request, an id (null when the page has none) and its
 * playlists (VideoMedia), one per video.
 */
public final class MediaPage {
    public Object pageRequest;
    public String id;
    public List playlists;
}
