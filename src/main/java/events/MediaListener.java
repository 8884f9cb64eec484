package events;

import app.http.SerializableRequest;
import app.resource.FetchResult;
import options.RequestOptions;

/**
 * Told of media found while a page loads: a media address with its extra request and title, a
 * probed file with what the cache holds for it, or media with what the quality dialog offers.
 */
public interface MediaListener {

    void onMediaFound(SerializableRequest request, SerializableRequest extraRequest, String title);

    void onResourceFound(FetchResult result, SerializableRequest resource, String key, RequestOptions options);

    /**
     * Media whose download is chosen in the quality dialog: source is what that dialog offers
     * (the sizes, the HLS playlist or the DASH manifest).
     */
    void onSourceFound(SerializableRequest request, Object source, SerializableRequest extraRequest, String title);
}
