package parsers;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one JSON source description of a page into a media candidate, requested with headers.
 */
public interface SourceParser {
    Object parse(String pageUrl, JSONObject source, Map headers) throws JSONException;
}
