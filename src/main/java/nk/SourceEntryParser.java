package nk;

import app.http.SerializableRequest;
import app.json.JsonUtils;

import candidates.ImageCandidate;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import parsers.SourceParser;

/**
 * Reads one source entry ({"url": ..., "meta": {"h": height}}) of a player's JSON. Kind 0 makes an
 * HLS source, 1 a file of the entry's height (-2 when not given), 2 an alternative file.
 */
public final class SourceEntryParser implements SourceParser {
    public final Object selector;
    public final int kind;

    public SourceEntryParser(Object selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    public Object parse(String pageUrl, JSONObject source, Map headers) throws JSONException {
        SerializableRequest request = new SerializableRequest(JsonUtils.extractField(pageUrl, "url", source), headers);
        switch (kind) {
            case 0:
                return ImageCandidate.ofHls(request);
            case 1: {
                JSONObject meta = source.optJSONObject("meta");
                int height = meta != null ? meta.optInt("h", -2) : -2;
                return ImageCandidate.ofProgressive(request, height > 0 ? height : -2);
            }
            default:
                return ImageCandidate.ofOther(request);
        }
    }
}
