package extractors;

import app.media.stream.StreamListParser;
import app.pool.LongRange;
import app.util2.CommonUtils;

import futures.ListenerNode;
import futures.ResolvableFutureBase;
import futures.WaiterNode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the source lists of player JSON: "data" stream lists (parseStreams) and quality-keyed
 * "files" maps (parseQualityStreams, inherited).
 */
public class JsonExtractor extends CommonUtils {
    public LongRange parseStreams(String pageUrl, JSONObject response) throws JSONException {
        return StreamListParser.parseStreams(pageUrl, response);
    }

    // The future-state operations of CommonUtils belong to its future helpers, not to an extractor.
    @Override
    public void onPairChanged(WaiterNode a, WaiterNode b) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onThreadChanged(WaiterNode node, Thread thread) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean shouldReplace(ResolvableFutureBase edge, ListenerNode link, ListenerNode link2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean shouldMerge(ResolvableFutureBase edge, Object obj, Object obj2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean shouldSwap(ResolvableFutureBase edge, WaiterNode a, WaiterNode b) {
        throw new UnsupportedOperationException();
    }
}
