package fb;

import app.media2.MediaHelper;
import app.pool.LongRange;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import parsers.SourceParser;

/**
 * The page parsers' JSON readers, kept together; an instance (kind) is handed to a SourceParser.
 */
public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    /** The "videos" list of a player's metadata: sources of known height, then the others. */
    public static LongRange parseProgressive(String pageUrl, JSONObject metadata) throws JSONException {
        return MediaHelper.parseVideoList(pageUrl, metadata);
    }

    /** The HLS manifest of a player's metadata. */
    public static LongRange parseStreaming(String pageUrl, JSONObject metadata) throws JSONException {
        return MediaHelper.parseHlsManifest(pageUrl, metadata);
    }

    /** The sources under object[containerKey][collectionKey], each read by parser. */
    public static List collectUrls(String pageUrl, JSONObject object, String containerKey, String collectionKey,
            SourceParser parser) throws JSONException {
        return MediaHelper.parseJsonSources(pageUrl, object, containerKey, collectionKey, parser);
    }
}
