package app.json;

import app.http.SerializableRequest;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the JSON that media pages embed: URLs resolved against the page, the request
 * headers that media fetched for a page carries, and quality labels such as "720" or "720p".
 */
public abstract class JsonUtils {

    /** The names of the headers that getHeaders may send. */
    public static final java.util.List<String> ENTRIES = java.util.Collections.singletonList("Referer");

    /** Headers for requests made on behalf of a page: the page is sent as Referer. */
    public static Map<String, String> getHeaders(String pageUrl) {
        HashMap<String, String> headers = new HashMap<>(2);
        if (pageUrl != null && !pageUrl.isEmpty()) {
            headers.put("Referer", pageUrl);
        }
        return headers;
    }

    public static Map<String, String> buildHeaders(String pageUrl) {
        return getHeaders(pageUrl);
    }

    public static Map<String, String> parseParams(String pageUrl) {
        return getHeaders(pageUrl);
    }

    /** url made absolute against pageUrl; "" for an empty or unresolvable url. */
    public static String resolve(String pageUrl, String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        try {
            return new URL(new URL(pageUrl), url).toString();
        } catch (MalformedURLException e) {
            return url.contains("://") ? url : "";
        }
    }

    /** The string under key, resolved against pageUrl. Throws when key is missing. */
    public static String extractField(String pageUrl, String key, JSONObject json) throws JSONException {
        return resolve(pageUrl, json.getString(key));
    }

    public static String getString(String pageUrl, String key, JSONObject json) throws JSONException {
        return extractField(pageUrl, key, json);
    }

    public static String readUrl(String pageUrl, String key, JSONObject json) throws JSONException {
        return extractField(pageUrl, key, json);
    }

    public static String resolveUrl(String pageUrl, String key, JSONObject json) throws JSONException {
        return extractField(pageUrl, key, json);
    }

    /**
     * A request for the URL under key, with the page's headers; null when the key is missing or
     * empty.
     */
    public static SerializableRequest requestFromJson(String pageUrl, String key, JSONObject json) {
        String url = json.optString(key, "");
        if (url.isEmpty() || url.equals("null")) {
            return null;
        }
        String resolved = resolve(pageUrl, url);
        return resolved.isEmpty() ? null : new SerializableRequest(resolved, getHeaders(pageUrl));
    }

    public static SerializableRequest getJsonRequest(String pageUrl, String key, JSONObject json) {
        return requestFromJson(pageUrl, key, json);
    }

    /** The non-empty string under key, else fallback. */
    public static String getJsonString(String key, String fallback, JSONObject json) {
        String value = json.optString(key, "");
        return value.isEmpty() || value.equals("null") ? fallback : value;
    }

    public static boolean hasText(String value) {
        return value != null && !value.isEmpty();
    }

    /** True for a non-empty run of decimal digits. */
    public static boolean isNumeric(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (!Character.isDigit(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static int parseNumber(String value) {
        return Integer.parseInt(value.trim());
    }

    public static int parseInt(String value) {
        return parseNumber(value);
    }

    /** A label such as "720p": digits followed by "p". */
    public static boolean isKnownQuality(String label) {
        return label != null && label.length() > 1 && (label.endsWith("p") || label.endsWith("P"))
                && isNumeric(label.substring(0, label.length() - 1));
    }

    public static boolean hasQualityValue(String label) {
        return isKnownQuality(label);
    }

    /** The height of a label such as "720p" (720). */
    public static int parseQuality(String label) {
        return parseNumber(label.substring(0, label.length() - 1));
    }

    public static int parseHeight(String label) {
        return parseQuality(label);
    }

    public static SerializableRequest readRequest(String pageUrl, String key, JSONObject json) {
        return requestFromJson(pageUrl, key, json);
    }

    /** An http(s) URL of a file that is downloaded as is: not an HLS playlist. */
    public static boolean isSupportedUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"))
                && !app.player.PlayerUtils.isHlsUrl(url);
    }
}
