package requests;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.RequestProvider;
import app.http.SerializableRequest;
import logging.Logger2;
import net.RequestCallback;
import reply.ResponseData;
import responses.ResponseError;

/**
 * Fetches the text of one request (a playlist) with a request from the provider, and tells the
 * callback what came of it. enqueue runs on the calling thread, which is a download thread, so
 * the callback has been told when it returns.
 */
public final class RequestRunner {

    /** Playlists larger than this are not read. */
    private static final int MAX_BODY_BYTES = 16 * 1024 * 1024;

    public final RequestProvider provider;
    public final SerializableRequest request;

    private RequestRunner(RequestProvider provider, SerializableRequest request) {
        this.provider = provider;
        this.request = request;
    }

    public static RequestRunner prepare(RequestProvider provider, SerializableRequest request) {
        return new RequestRunner(provider, request);
    }

    /**
     * Failures reach the callback as ResponseError kind 2 when no answer came and kind 3 with the
     * HTTP status otherwise; a master playlist is reported through logFailure.
     */
    public static void enqueue(RequestRunner call, RequestCallback callback, Object unused) {
        ConnectionResult response = null;
        try {
            HttpRequest httpRequest = call.provider.getRequest();
            httpRequest.applyResponse(call.request);
            response = httpRequest.executeAsync();
            response.waitForConnection();
            int status = response.getStatusCode();
            if (status == -1) {
                callback.reportFailure(call.request, new ResponseError(2, -1));
                return;
            }
            if (status < 200 || status >= 300) {
                callback.reportFailure(call.request, new ResponseError(3, status));
                return;
            }
            String finalUrl = response.getFinalUrl();
            String body = readText(response.openInputStream());
            // A master playlist where a media playlist was asked for cannot be downloaded as such.
            if (body.contains("#EXT-X-STREAM-INF")) {
                callback.logFailure(call.request, null, null);
                return;
            }
            callback.onEvent(call.request, new ResponseData(finalUrl != null ? finalUrl : call.request.url, body), null);
        } catch (IOException | InterruptedException e) {
            Logger2.log(e);
            callback.reportFailure(call.request, new ResponseError(2, -1));
        } finally {
            if (response != null) {
                response.disconnect();
            }
        }
    }

    private static String readText(InputStream input) throws IOException {
        try (InputStream in = input) {
            ByteArrayOutputStream out = new ByteArrayOutputStream(8192);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                if (out.size() > MAX_BODY_BYTES) {
                    throw new IOException("Response too large");
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
