/*
 * Checks two sources of browser search suggestions. In the first, an OpenSearch answer is served
 * by a loopback HTTP server, read with DefaultRequest, parsed and passed to a SearchTextWatcher
 * bound to the browser. In the second, a page the browser has visited is offered while the URL
 * field is being typed into. Both tests read the result from the first child of the swipe helper's
 * container: a RecyclerView whose SuggestionAdapter holds the entries.
 */
package app.files;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.suggest.SuggestionAdapter;
import app.http.ConnectionResult;
import app.network.http.DefaultRequest;
import browser.auxview.SearchTextWatcher;
import suggestions.SearchSuggestionTask;

/**
 * Suggestions: an OpenSearch answer fetched over HTTP with the app's request class from a loopback
 * server, parsed, and handed to the URL field's watcher, which fills the suggestion panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowServiceWorkerController.class)
public class BrowserSuggestionTest {

    @Test
    public void suggestionsFromTheServerFillThePanel() throws Exception {
        // Port 0 lets the system pick a free port, and the URL below reads it back through
        // getAddress, so no fixed port has to be free.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ac", exchange -> {
            // The body lists "cat" twice, but the panel must end with "cat" and "cat food" once
            // each, so the duplicate is dropped before the adapter gets the list.
            byte[] body = "[\"cat\",[\"cat\",\"cat food\",\"cat\"]]".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            BrowserScreen s = new BrowserScreen();
            DefaultRequest request = new DefaultRequest();
            request.url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/ac?q=cat");
            // The request runs on the test thread against the live server, and the body is read in
            // full before disconnect closes the connection.
            ConnectionResult result = request.execute();
            assertEquals(200, result.getStatusCode());
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = result.openInputStream()) {
                in.transferTo(body);
            }
            result.disconnect();
            List<String> suggestions = SearchSuggestionTask.parse(body.toString("UTF-8"));

            SearchTextWatcher watcher = new SearchTextWatcher(s.browser);
            watcher.filterResults("cat", suggestions);
            // Idling runs the posted work that fills the panel, so its adapter is ready before it
            // is read.
            ShadowLooper.idleMainLooper();
            RecyclerView list = (RecyclerView) ((android.view.ViewGroup) s.browser.pageSwipeHelper.container).getChildAt(0);
            SuggestionAdapter adapter = (SuggestionAdapter) list.getAdapter();
            assertEquals(Arrays.asList("cat", "cat food"), adapter.historyItems);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aVisitedPageIsSuggestedWhileTyping() throws Exception {
        BrowserScreen s = new BrowserScreen();
        String url = "http://127.0.0.1:8080/page";
        s.submit(url);
        android.webkit.WebView page = s.tab().getWebView();
        // the page loads: the WebView tells the app's client, which records the visit
        android.webkit.WebViewClient client = org.robolectric.Shadows.shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        client.doUpdateVisitedHistory(page, url, false);
        s.urlField().setText("127.0");
        // One idle pass may not finish the work that shows the panel. The loop therefore idles
        // every 20 ms until the panel is shown or 5 seconds pass, and on timeout the assertion
        // below fails instead of the test hanging.
        long end = System.currentTimeMillis() + 5000;
        while (!s.browser.pageSwipeHelper.isShown() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) s.browser.pageSwipeHelper.container).getChildAt(0);
        // The typed prefix 127.0 must match the stored visit, so the visited URL is the first
        // history entry.
        assertEquals(url, ((app.browser.suggest.SuggestionItem) ((SuggestionAdapter) list.getAdapter()).searchHistory.get(0)).url);
    }
}
