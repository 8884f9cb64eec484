package sources;

import app.http.SerializableRequest;
import app.json.JsonUtils;
import app.pool.LongRange;

import candidates.ImageCandidate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers of the page parsers. Sources come as a pair (LongRange): the main sources first, the
 * alternative ones second. The last argument of the filter and combine methods names the parser
 * (it is kept for the log).
 */
public abstract class SourceUtils {

    public static Map headersFor(String pageUrl) {
        return JsonUtils.getHeaders(pageUrl);
    }

    /** The URL under key, made absolute against the page. Throws when key is missing. */
    public static String resolveUrlField(String pageUrl, String key, JSONObject json) throws JSONException {
        return JsonUtils.extractField(pageUrl, key, json);
    }

    /** A quality label is a number of lines, such as "720". */
    public static boolean isQuality(String label) {
        return JsonUtils.isNumeric(label);
    }

    public static int parseQuality(String label) {
        return JsonUtils.parseNumber(label);
    }

    public static ArrayList concat(List first, List second) {
        ArrayList all = new ArrayList(first.size() + second.size());
        all.addAll(first);
        all.addAll(second);
        return all;
    }

    /** Keeps the sources whose URL can be fetched (http or https), in order. */
    public static ArrayList usable(List sources) {
        ArrayList kept = new ArrayList(sources.size());
        for (Object source : sources) {
            SerializableRequest request = ((ImageCandidate) source).request;
            String scheme = request == null || request.url == null ? null : Uri.parse(request.url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                kept.add(source);
            }
        }
        return kept;
    }

    public static LongRange filterSources(String pageUrl, LongRange sources, Object parser) {
        return new LongRange(usable((List) sources.first), usable((List) sources.second));
    }

    public static LongRange combineSources(String pageUrl, LongRange first, LongRange second, Object parser) {
        return filterSources(pageUrl, new LongRange(concat((List) first.first, (List) second.first),
                concat((List) first.second, (List) second.second)), parser);
    }

    public static LongRange combineAllSources(String pageUrl, LongRange first, LongRange second, LongRange third,
            Object parser) {
        return combineSources(pageUrl, combineSources(pageUrl, first, second, parser), third, parser);
    }

    /** A request for the picture URL under key, with the page's headers. Throws when key is missing. */
    public static SerializableRequest thumbnailFrom(String pageUrl, String key, JSONObject json) throws JSONException {
        return new SerializableRequest(resolveUrlField(pageUrl, key, json), headersFor(pageUrl));
    }

    /** The cleaned title under key, or fallback when it is missing or empty. */
    public static String titleFrom(String key, String fallback, JSONObject json) throws JSONException {
        String title = json.has(key) ? json.getString(key) : "";
        return title.isEmpty() || title.equals("null") ? fallback : titles.TitleUtils.clean(title);
    }

    /** A title made from a URL: its file name without extension, else "video". */
    public static String titleFromUrl(String url) {
        String path = Uri.parse(url).getLastPathSegment();
        if (path == null || path.isEmpty()) {
            return "video";
        }
        int dot = path.lastIndexOf('.');
        String name = dot > 0 ? path.substring(0, dot) : path;
        return titles.TitleUtils.clean(name);
    }
}
