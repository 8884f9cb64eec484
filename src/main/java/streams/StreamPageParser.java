package streams;

import org.json.JSONException;

import media.MediaItem;
import pages.MediaPageParser;

/** Media a page streams: kind 0 HLS playlists, kind 1 DASH manifests. */
public final class StreamPageParser {
    public final int kind;

    public StreamPageParser(int kind) {
        this.kind = kind;
    }

    public MediaItem parse(String pageUrl, String json) throws JSONException {
        return new MediaPageParser(kind == 0 ? 1 : 2).parse(pageUrl, json);
    }
}
