/*
 * Configures and performs an HTTP request over HttpURLConnection, following redirects itself so
 * that every visited URL is recorded. execute runs on the calling thread: openConnection builds
 * headers for each hop with buildHeaders, recurses on a redirect, and the final connection is
 * wrapped in a ConnectionResult. executeAsync instead submits a BackgroundJob to a shared cached
 * pool and returns a ConnectionResult holding only the Future, which waitForConnection completes
 * later. applyResponse loads the URL and headers from a SerializableRequest.
 */
package app.http;

import android.webkit.CookieManager;

import app.resource.BackgroundJob;

import app.network.http.DefaultRequest;

import utils.AppUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpRequest {
    /**
     * A cached pool gives each concurrent async request its own thread and reuses threads that
     * have gone idle.
     */
    public static final ExecutorService THREAD_POOL = Executors.newCachedThreadPool();
    public Map requestHeaders;
    public String method = "GET";
    public String acceptEncoding = "gzip;q=1.0, identity;q=0.5";
    public String userAgent = "";
    public URL url;
    public boolean useCaches = true;
    /**
     * -1 means unset for both bounds; buildHeaders turns them into the Range header.
     */
    public long rangeStart = -1L;
    public long rangeEnd = -1L;
    /**
     * Milliseconds, applied to every hop.
     */
    public int connectTimeout = 10000;
    public int readTimeout = 10000;

    public final ConnectionResult executeAsync() {
        try {
            // Checked before submitting, so a missing URL fails on the caller's thread.
            if (this.url == null) throw new IOException("Url not set");
            BackgroundJob defaultRequest = new BackgroundJob(this, 2);
            Future future = THREAD_POOL.submit(defaultRequest);
            ConnectionResult connectionResult = new ConnectionResult();
            ((ConnectionResult)connectionResult).connection = null;
            ((ConnectionResult)connectionResult).pendingTask = null;
            ((ConnectionResult)connectionResult).redirectUrls = Collections.emptyList();
            ((ConnectionResult)connectionResult).pendingTask = future;
            return connectionResult;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Follows up to five redirects manually, recording every visited URL.
    public final HttpURLConnection openConnection(URL requestUrl, int redirectCount, ArrayList visitedUrls) throws IOException {
        HttpURLConnection redirectedConnection;
        // The URL is recorded before connecting, so a hop that fails still appears in the list.
        visitedUrls.add(requestUrl.toString());
        HttpURLConnection connection = (HttpURLConnection)requestUrl.openConnection();
        connection.setRequestMethod(this.method);
        connection.setUseCaches(this.useCaches);
        // Automatic redirects are off so that each hop passes through here, gets fresh Host and
        // Cookie headers and is recorded.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(this.connectTimeout);
        connection.setReadTimeout(this.readTimeout);
        Map headers = this.buildHeaders(connection.getURL());
        for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
            connection.setRequestProperty((String)entry.getKey(), (String)entry.getValue());
        }
        connection.connect();
        // Once five redirects have been followed, the response is returned as it is, even if it is
        // another redirect.
        if (redirectCount >= 5) return connection;
        switch (connection.getResponseCode()) {
            default: {
                return connection;
            }
            // Only 301, 302, 303 and 307 are followed. Example: A redirects to B and B answers
            // 200, so visitedUrls is [A, B] and B's connection is returned.
            case 307:
            case 303:
            case 302: 
            case 301: {
                String location = connection.getHeaderField("Location");
                // A relative Location is resolved against the URL of the current hop.
                String redirectUrl = AppUtils.resolveUrl(connection.getURL().toString(), location);
                Objects.toString(connection.getURL());
                // The old connection is closed before the next one is opened.
                connection.disconnect();
                redirectedConnection = this.openConnection(new URL(redirectUrl), redirectCount + 1, visitedUrls);
            }
        }
        return redirectedConnection;
    }

    public final ConnectionResult execute() throws IOException {
        if (this.url == null) throw new IOException("Url not set");
        // Capacity 6 covers the first URL plus five redirects.
        ArrayList visitedUrls = new ArrayList(6);
        HttpURLConnection connection = this.openConnection(this.url, 0, visitedUrls);
        ConnectionResult connectionResult = new ConnectionResult();
        ((ConnectionResult)connectionResult).connection = null;
        ((ConnectionResult)connectionResult).pendingTask = null;
        Collections.emptyList();
        ((ConnectionResult)connectionResult).connection = connection;
        ((ConnectionResult)connectionResult).redirectUrls = visitedUrls;
        return connectionResult;
    }

    public final HashMap buildHeaders(URL requestUrl) {
        HashMap headers = new HashMap(16);
        Map map = this.requestHeaders;
        if (map != null) {
            // Caller headers are copied first, so the Host, Accept-Encoding, User-Agent, Range and
            // Cookie values set below replace entries with the same key, compared
            // case-sensitively.
            headers.putAll(new HashMap(map));
        }
        String host = AppUtils.getHostWithPort(requestUrl);
        if (host.length() > 0) {
            headers.put("Host", host);
        }
        headers.put("Accept-Encoding", this.acceptEncoding);
        if (this.userAgent.length() > 0) {
            headers.put("User-Agent", this.userAgent);
        }
        // Example: start 100 and end -1 give "bytes=100-"; start 0 and end 499 give "bytes=0-499";
        // start -1 and end 500 give "bytes=-500".
        if (this.rangeStart != -1L || this.rangeEnd != -1L) {
            StringBuilder rangeBuilder = new StringBuilder("bytes=");
            rangeBuilder.append(this.rangeStart != -1L ? (Object) Long.valueOf(this.rangeStart) : "").append("-");
            headers.put("Range", rangeBuilder.append(this.rangeEnd != -1L ? (Object) Long.valueOf(this.rangeEnd) : "").toString());
        }
        // Cookies come from the WebView CookieManager for the current hop's URL, so after a
        // redirect to another host, that host's cookies are sent.
        String cookie = CookieManager.getInstance().getCookie(requestUrl.toString());
        if (cookie == null) return headers;
        headers.put("Cookie", cookie);
        return headers;
    }

    public final void applyResponse(SerializableRequest serializableRequest) {
        try {
            String requestUrl = serializableRequest.url;
            // A malformed URL throws MalformedURLException, which is rethrown unchecked.
            this.url = new URL(requestUrl);
            this.requestHeaders = serializableRequest.headers;
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
