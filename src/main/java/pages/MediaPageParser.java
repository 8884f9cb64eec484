package pages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.consent2.ConsentManager;
import app.http.SerializableRequest;
import candidates.ImageCandidate;
import media.MediaItem;

/**
 * Reads the media a page script reports: a JSON object with "title", "thumbnail_url" and
 * "sources", a list of {"url", "type" ("progressive", "hls", "dash" or "other"), "quality" (the
 * height in pixels)}. A source without a type is taken as kind says: 0 progressive, 1 HLS,
 * 2 DASH. Relative source URLs are resolved against the page URL; the page is the referrer.
 * Sources of one type make one VideoMedia (built as ConsentManager.buildRequest builds it);
 * progressive sources of unknown quality and "other" ones go with it as alternatives.
 */
public final class MediaPageParser {
    public final int kind;

    public MediaPageParser(int kind) {
        this.kind = kind;
    }

    static int typeOf(String type, int defaultType) {
        switch (type) {
            case "progressive":
                return ImageCandidate.TYPE_FILE;
            case "hls":
                return ImageCandidate.TYPE_HLS;
            case "dash":
                return ImageCandidate.TYPE_DASH;
            case "other":
                return ImageCandidate.TYPE_DIRECT;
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
        int defaultType = kind == 1 ? ImageCandidate.TYPE_HLS : kind == 2 ? ImageCandidate.TYPE_DASH : ImageCandidate.TYPE_FILE;
        Map<Integer, List<ImageCandidate>> byType = new LinkedHashMap<>();
        List<ImageCandidate> alternatives = new ArrayList<>();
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
            int type = typeOf(source.optString("type", ""), defaultType);
            int quality = source.optInt("quality", -1);
            if (type == ImageCandidate.TYPE_FILE && quality > 0) {
                add(byType, type, ImageCandidate.of(request, quality));
            } else if (type == ImageCandidate.TYPE_FILE || type == ImageCandidate.TYPE_DIRECT) {
                alternatives.add(ImageCandidate.of(request));
            } else {
                add(byType, type, new ImageCandidate(type, request, null));
            }
        }
        if (byType.isEmpty()) {
            return null;
        }
        String title = object.optString("title", "");
        String thumbnailUrl = object.optString("thumbnail_url", "");
        SerializableRequest thumbnail = thumbnailUrl.isEmpty() ? null
                : new SerializableRequest(utils.AppUtils.resolveUrl(pageUrl, thumbnailUrl));
        List videos = new ArrayList(byType.size());
        boolean first = true;
        for (List<ImageCandidate> streams : byType.values()) {
            ConsentManager builder = new ConsentManager(new SerializableRequest(pageUrl));
            builder.title = title;
            builder.sources = streams;
            builder.alternativeSources = first ? alternatives : new ArrayList(0);
            builder.thumbnail = thumbnail;
            videos.add(builder.build());
            first = false;
        }
        MediaItem item = new MediaItem();
        item.pageUrl = pageUrl;
        item.pageRequest = new SerializableRequest(pageUrl);
        item.id = title;
        item.extra = thumbnailUrl;
        item.videos = videos;
        return item;
    }

    private static void add(Map<Integer, List<ImageCandidate>> byType, int type, ImageCandidate candidate) {
        List<ImageCandidate> list = byType.get(type);
        if (list == null) {
            list = new ArrayList<>();
            byType.put(type, list);
        }
        list.add(candidate);
    }
}
