/*
 * Splits the data array of a JSON response into two candidate lists for one page URL. Items typed
 * mp4 whose label is numeric become labeled candidates carrying that number. Every other item
 * becomes a plain candidate.
 */
package app.media.stream;

import app.http.SerializableRequest;

import app.pool.LongRange;

import java.util.ArrayList;
import java.util.Map;

import candidates.ImageCandidate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonUtils;

public final class StreamListParser {
    /**
     * A constant string assembled from character codes.
     */
    public static final String endpoint = String.copyValueOf(new char[]{
            104, 116, 116, 112, 115, 58, 47, 47,
            116, 104, 117, 109, 98, 46, 102, 118, 115, 46, 105, 111, 47, 97, 115, 115, 101, 116
    });

    public static LongRange parseStreams(String rawUrl, JSONObject response) throws JSONException {
        // A response without a data array makes getJSONArray throw JSONException, which propagates
        // to the caller.
        JSONArray array = response.getJSONArray("data");
        ArrayList mp4Videos = new ArrayList(8);
        ArrayList nonMp4Videos = new ArrayList(8);
        // One headers map, derived from the page URL, is shared by every asset request built in
        // the loop.
        Map headers = JsonUtils.getHeaders(rawUrl);

        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            SerializableRequest asset = new SerializableRequest(JsonUtils.extractField(rawUrl, "file", item), headers);
            // A missing label becomes an empty string before the isNumeric check. The type match
            // ignores case, so "MP4" counts as mp4.
            String quality = item.has("label") ? item.getString("label") : "";

            if (item.has("type") && item.getString("type").equalsIgnoreCase("mp4") && JsonUtils.isNumeric(quality)) {
                mp4Videos.add(ImageCandidate.ofLabeled(asset, JsonUtils.parseNumber(quality)));
            } else {
                nonMp4Videos.add(ImageCandidate.of(asset));
            }
        }

        // The pair holds the mp4 list first and the other list second.
        return new LongRange(mp4Videos, nonMp4Videos);
    }
}
