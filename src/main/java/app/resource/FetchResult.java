package app.resource;

import app.http.SerializableRequest;

/**
 * What probing a request found: whether it answered 200, its MIME type and its length (-1 when
 * not known).
 */
public final class FetchResult {

    public final boolean success;
    public final SerializableRequest request;
    public final String mimeType;
    public final long contentLength;

    public FetchResult(boolean success, SerializableRequest request, String mimeType, long contentLength) {
        this.success = success;
        this.request = request;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }
}
