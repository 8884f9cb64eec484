package pages;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.SerializableRequest;
import media.MediaItem;

/**
 * Reads the media a page script reports: a JSON object with "title", "thumbnail_url" and
 * "sources", a list of {"url", "type" ("progressive", "hls", "dash" or "other"), "quality" (the
 * height in pixels)}. A source without a type is taken as kind says: 0 progressive, 1 HLS,
 * 2 DASH. Relative source URLs are resolved against the page URL; the page is the referrer.
 */
public final class MediaPageParser {
    public final int kind;

    public MediaPageParser(int kind) {
        this.kind = kind;
    }

    static int typeOf(String type, int defaultType) {
        switch (type) {
            case "progressive":
                return MediaItem.TYPE_PROGRESSIVE;
            case "hls":
                return MediaItem.TYPE_HLS;
            case "dash":
                return MediaItem.TYPE_DASH;
            case "other":
                return MediaItem.TYPE_OTHER;
            default:
                return defaultType;
        }
    }

    /** The page's media, or null when the report names no source. */
    public MediaItem parse(String pageUrl, String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        JSONArray sources = object.optJSONArray("sources");
        if (sources == null || sources.length() == 0) {
            return null;
        }
        int defaultType = kind == 1 ? MediaItem.TYPE_HLS : kind == 2 ? MediaItem.TYPE_DASH : MediaItem.TYPE_PROGRESSIVE;
        List<MediaItem> videos = new ArrayList<>(sources.length());
        for (int i = 0; i < sources.length(); i++) {
            JSONObject source = sources.getJSONObject(i);
            String url = source.optString("url", "");
            if (url.isEmpty()) {
                continue;
            }
            String absolute = utils.AppUtils.resolveUrl(pageUrl, url);
            java.util.HashMap<String, String> headers = new java.util.HashMap<>(1);
            headers.put("Referer", pageUrl);
            SerializableRequest request = new SerializableRequest(absolute, headers);
            videos.add(MediaItem.source(request, typeOf(source.optString("type", ""), defaultType),
                    source.optInt("quality", -2)));
        }
        if (videos.isEmpty()) {
            return null;
        }
        MediaItem item = new MediaItem();
        item.pageUrl = pageUrl;
        item.pageRequest = new SerializableRequest(pageUrl);
        item.id = object.optString("title", "");
        item.extra = object.optString("thumbnail_url", "");
        item.videos = videos;
        return item;
    }
}
