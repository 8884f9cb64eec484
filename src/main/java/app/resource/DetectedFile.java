package app.resource;

import app.http.SerializableRequest;

/**
 * A downloadable file found on a page: its request, MIME type and length (null when unknown).
 */
public final class DetectedFile {
    public final SerializableRequest request;
    public final String mimeType;
    public final Long contentLength;

    public DetectedFile(SerializableRequest request, String mimeType, Long contentLength) {
        this.request = request;
        this.mimeType = mimeType;
        this.contentLength = contentLength;
    }
}
