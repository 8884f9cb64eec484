package extractors;

import app.media.stream.StreamListParser;
import app.pool.LongRange;
import app.util2.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the source lists of player JSON: "data" stream lists (parseStreams) and quality-keyed
 * "files" maps (parseQualityStreams, inherited).
 */
public class JsonExtractor extends CommonUtils {
    public LongRange parseStreams(String pageUrl, JSONObject response) throws JSONException {
        return StreamListParser.parseStreams(pageUrl, response);
    }
}
