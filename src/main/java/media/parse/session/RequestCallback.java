/*
 * Listener for a SerializableRequest's start and finish; the finish call receives the processed
 * ResultHolder.
 */
package media.parse.session;

import app.http.SerializableRequest;

public interface RequestCallback {

    void onRequestStarted(SerializableRequest httpTask, RequestError viewModel);

    void onRequestFinished(SerializableRequest httpTask, ResultHolder processedResponse, Object result);
}
