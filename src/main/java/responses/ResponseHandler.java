package responses;

import app.http.SerializableRequest;

/**
 * Told how a playlist fetch ended (see helpers.AppUtils.dispatchResult): the primary result is a
 * media playlist (playlist.MediaPlaylist), the secondary one a master playlist
 * (playlist.ListingOptions); extra is what the caller handed to the fetch.
 */
public interface ResponseHandler {
    void onFailure(SerializableRequest request, ResponseError error);

    void onPrimaryResult(SerializableRequest request, Object primary, Object extra);

    void onSecondaryResult(SerializableRequest request, Object secondary, Object extra);
}
