package net;

import app.http.SerializableRequest;
import playlist.ListingOptions;
import reply.ResponseData;
import responses.ResponseError;

/** Told how a playlist fetch ended: a media playlist, a master playlist, or a failure. */
public interface RequestCallback {
    void onEvent(SerializableRequest request, ResponseData response, Object result);

    void logFailure(SerializableRequest request, ListingOptions options, Object result);

    void reportFailure(SerializableRequest request, ResponseError error);
}
