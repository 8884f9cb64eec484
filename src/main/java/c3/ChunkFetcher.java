package c3;

import java.io.InterruptedIOException;

import app.download3.Cancelable;
import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.SerializableRequest;
import app.network.http.DefaultRequest;
import errors.DownloadException;

/**
 * Opens byte-range requests for one part of a download, trying again when no answer comes and on
 * the server errors 500, 503 and 504. canceller is the part's progress saver (EventDispatcher
 * kind 5): its isCancelled tells that the database queue is too full for another write now.
 */
public final class ChunkFetcher {

    public final SerializableRequest request;
    public final Cancelable canceller;

    public ChunkFetcher(SerializableRequest request, Cancelable canceller) {
        this.request = request;
        this.canceller = canceller;
    }

    /**
     * Requests bytes start to end (inclusive) with up to attempts tries. Returns the open response
     * with status 200 or 206; the caller tells them apart.
     */
    public ConnectionResult fetch(long start, long end, long attempts) throws DownloadException, InterruptedException, java.io.IOException {
        for (long attempt = 0; attempt < attempts; attempt++) {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException();
            }
            HttpRequest httpRequest = new DefaultRequest();
            httpRequest.applyResponse(request);
            httpRequest.acceptEncoding = "identity";
            httpRequest.rangeStart = start;
            httpRequest.rangeEnd = end;
            ConnectionResult response = httpRequest.executeAsync();
            response.waitForConnection();
            // -1 means no answer at all; that is tried again at once.
            int status = response.getStatusCode();
            if (status == 200 || status == 206) {
                return response;
            }
            response.disconnect();
            if (status == 404) {
                throw new DownloadException("Remote file not found from url: " + request.url, 2002);
            }
            if (status == 500 || status == 503 || status == 504) {
                Thread.sleep(5000);
            } else if (status != -1) {
                throw new DownloadException(status, 0, "Invalid code received: " + status + ", url: " + request.url);
            }
        }
        throw new DownloadException("Unable to connect to: " + request.url, 2004);
    }
}
