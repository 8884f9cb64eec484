package extract;

import app.http.SerializableRequest;
import app.json.JsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field readers for the JSON that video pages embed.
 */
public final class ParserUtils {
    /** The stream options used when a page gives none. */
    public static final List<?> defaultList = Collections.emptyList();

    private ParserUtils() {}

    public static Map<String, String> parseHeaderMap(String pageUrl) {
        return JsonUtils.getHeaders(pageUrl);
    }

    public static String getUrlField(String pageUrl, String key, JSONObject json) throws JSONException {
        return JsonUtils.resolveUrl(pageUrl, key, json);
    }

    public static SerializableRequest getOptionalUrl(String pageUrl, String key, JSONObject json) {
        return JsonUtils.requestFromJson(pageUrl, key, json);
    }

    /** The title under key; without one, the last path segment of the media URL. */
    public static String getTitleField(String key, String mediaUrl, JSONObject json) {
        String path = mediaUrl;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return JsonUtils.getJsonString(key, path.substring(path.lastIndexOf('/') + 1), json);
    }

    public static boolean isNonBlankKey(String key) {
        return key != null && !key.trim().isEmpty();
    }

    /** The quality a key names, such as 720 for "720p" or "720". */
    public static int decodeKeyValue(String key) throws JSONException {
        String trimmed = key.trim();
        int end = 0;
        while (end < trimmed.length() && Character.isDigit(trimmed.charAt(end))) {
            end++;
        }
        if (end == 0) {
            throw new JSONException("No quality in key: " + key);
        }
        return Integer.parseInt(trimmed.substring(0, end));
    }
}
