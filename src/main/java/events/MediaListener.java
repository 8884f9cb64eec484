package events;

import app.http.SerializableRequest;
import app.resource.FetchResult;
import options.RequestOptions;

/**
 * Told of media found while a page loads: a media address with its extra request and title, or a
 * probed file with what the cache holds for it.
 */
public interface MediaListener {

    void onMediaFound(SerializableRequest request, SerializableRequest extraRequest, String title);

    void onResourceFound(FetchResult result, SerializableRequest resource, String key, RequestOptions options);
}
