package images;

import app.http.SerializableRequest;

/**
 * One size of a picture found on a page.
 */
public final class ImageCandidate {

    public final SerializableRequest request;
    public final Integer height;

    public ImageCandidate(SerializableRequest request, int height) {
        this.request = request;
        this.height = height;
    }
}
