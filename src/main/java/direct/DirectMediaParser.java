package direct;

import org.json.JSONException;

import media.MediaItem;
import pages.MediaPageParser;

/** Media a page links to as plain files (progressive download). */
public final class DirectMediaParser {
    public MediaItem parse(String pageUrl, String json) throws JSONException {
        return new MediaPageParser(0).parse(pageUrl, json);
    }
}
