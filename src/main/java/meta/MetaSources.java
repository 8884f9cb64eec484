package meta;

import app.http.SerializableRequest;
import app.json.JsonUtils;
import app.pool.LongRange;

import candidates.ImageCandidate;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MetaSources {
    /**
     * Reads the "videos" list of a video's meta data ({"key": "720p", "url": ...}): files whose key
     * is a height in lines first, the others second. URLs are resolved against the page.
     */
    public static LongRange parse(String pageUrl, JSONObject meta) throws JSONException {
        JSONArray videos = meta.getJSONArray("videos");
        ArrayList sources = new ArrayList(8);
        ArrayList others = new ArrayList(8);
        Map headers = JsonUtils.getHeaders(pageUrl);
        for (int i = 0; i < videos.length(); i++) {
            JSONObject video = videos.getJSONObject(i);
            SerializableRequest request = new SerializableRequest(JsonUtils.extractField(pageUrl, "url", video), headers);
            String key = video.optString("key", "");
            if (JsonUtils.isKnownQuality(key)) {
                sources.add(ImageCandidate.ofProgressive(request, JsonUtils.parseQuality(key)));
            } else {
                others.add(ImageCandidate.ofOther(request));
            }
        }
        return new LongRange(sources, others);
    }
}
