package media;

import java.util.List;

import app.http.SerializableRequest;

/**
 * Media found for a page: the page's request and the videos (VideoMedia) it offers.
 */
public final class MediaItem {
    public String id;
    public String pageUrl;
    public SerializableRequest pageRequest;
    public Object extra;
    public List videos;
}
