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

    /** A stream key given as hex digits, as bytes. */
    public static byte[] decodeKeyValue(String key) throws JSONException {
        String hex = key.trim();
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            hex = hex.substring(2);
        }
        if ((hex.length() % 2) != 0) {
            throw new JSONException("Bad key length: " + key);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new JSONException("Bad key: " + key);
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }
}
