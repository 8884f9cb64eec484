/*
 * Runs one suggestion request off the main thread. doInBackground builds the URL from source and
 * query, reads the body only on status 200, and hands it to parse. onPostExecute then passes the
 * suggestions to the watcher, but only while its text still equals the query. Any failure is
 * logged and gives an empty list rather than null.
 */
package suggestions;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.RequestProvider;
import browser.auxview.SearchTextWatcher;
import logging.Logger2;

/**
 * Fetches search suggestions for a query from one provider and hands them to the URL field's
 * watcher. Every endpoint answers in the OpenSearch suggestion format,
 * ["query", ["suggestion 1", "suggestion 2", ...]]. Sources: 0 ask, 1 baidu, 2 duckduckgo,
 * 3 google, 4 yahoo, 5 yandex.
 */
public final class SearchSuggestionTask extends AsyncTask<Void, Void, List<String>> {
    /**
     * Indexed by source. suggestionUrl appends the encoded query directly, so each entry ends with
     * its query parameter and "=".
     */
    static final String[] ENDPOINTS = {
            "https://ss.ask.com/query?li=ff&q=",
            "https://suggestion.baidu.com/su?ie=utf-8&action=opensearch&wd=",
            "https://duckduckgo.com/ac/?type=list&q=",
            "https://www.google.com/complete/search?client=firefox&q=",
            "https://search.yahoo.com/sugg/ff?output=fxjson&appid=ffd&command=",
            "https://suggest.yandex.ru/suggest-ff.cgi?part="
    };

    public final String query;
    public final SearchTextWatcher callback;
    public final RequestProvider client;
    public final int source;

    public SearchSuggestionTask(String query, SearchTextWatcher callback, RequestProvider client, int source) {
        this.query = query;
        this.callback = callback;
        this.client = client;
        this.source = source;
    }

    public static String suggestionUrl(int source, String query) {
        // An out-of-range source is clamped rather than rejected: -3 picks entry 0 and 9 picks
        // entry 5, the last one.
        String endpoint = ENDPOINTS[Math.min(Math.max(source, 0), ENDPOINTS.length - 1)];
        try {
            // URLEncoder uses form encoding, so "cat videos" is sent as "cat+videos".
            return endpoint + URLEncoder.encode(query, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /** The suggestions of an OpenSearch answer; an answer in any other shape gives none. */
    public static List<String> parse(String body) {
        // Suggestions are trimmed, blanks are dropped, and a repeat is kept only in its first
        // place. For example, ["q", [" a ", "", "a", "b"]] gives [a, b].
        List<String> suggestions = new ArrayList<>();
        try {
            JSONArray root = new JSONArray(body);
            // If element 1 is missing or is not an array, the list stays empty.
            JSONArray items = root.optJSONArray(1);
            if (items != null) {
                for (int i = 0; i < items.length(); i++) {
                    String suggestion = items.optString(i, "").trim();
                    if (!suggestion.isEmpty() && !suggestions.contains(suggestion)) {
                        suggestions.add(suggestion);
                    }
                }
            }
        } catch (JSONException e) {
            // A body that is not a JSON array is logged and gives an empty list.
            Logger2.logException(e);
        }
        return suggestions;
    }

    @Override
    protected List<String> doInBackground(Void... params) {
        // Declared outside the try so that the finally block can disconnect it even when reading
        // fails.
        ConnectionResult result = null;
        try {
            HttpRequest request = client.getRequest();
            request.url = new URL(suggestionUrl(source, query));
            result = request.execute();
            // A non-200 answer gives no suggestions; the finally block still disconnects.
            if (result.getStatusCode() != 200) {
                return new ArrayList<>();
            }
            // The body is collected whole before decoding, so a multi-byte UTF-8 character split
            // across two reads still decodes intact.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = result.openInputStream()) {
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return parse(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            Logger2.logException(e);
            return new ArrayList<>();
        } finally {
            if (result != null) {
                result.disconnect();
            }
        }
    }

    /** Suggestions for text the user has since changed are dropped. */
    @Override
    protected void onPostExecute(List<String> suggestions) {
        // This runs on the main thread; a null currentText never matches the query.
        if (query.equals(callback.currentText)) {
            callback.filterResults(query, suggestions);
        }
    }
}
