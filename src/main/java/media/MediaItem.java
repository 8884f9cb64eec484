package media;

import java.util.List;

import app.http.SerializableRequest;

/**
 * Media found for a page: the page's request and the videos it offers. A single playable source
 * (one request of a known format, with its quality as a height in pixels, or -2 when it is not
 * known) uses request, type and quality instead, as the of* factories build it.
 */
public final class MediaItem {
    public static final int TYPE_PROGRESSIVE = 0;
    public static final int TYPE_HLS = 1;
    public static final int TYPE_DASH = 2;
    public static final int TYPE_OTHER = 3;

    public String id;
    public String pageUrl;
    public SerializableRequest pageRequest;
    public Object extra;
    public List videos;

    public SerializableRequest request;
    public int type;
    public int quality = -2;

    public static MediaItem source(SerializableRequest request, int type, int quality) {
        MediaItem item = new MediaItem();
        item.request = request;
        item.type = type;
        item.quality = quality;
        return item;
    }

    public static MediaItem ofProgressive(SerializableRequest request, int quality) {
        return source(request, TYPE_PROGRESSIVE, quality);
    }

    public static MediaItem ofHls(SerializableRequest request) {
        return source(request, TYPE_HLS, -2);
    }

    public static MediaItem ofDash(SerializableRequest request) {
        return source(request, TYPE_DASH, -2);
    }

    public static MediaItem ofOther(SerializableRequest request) {
        return source(request, TYPE_OTHER, -2);
    }
}
