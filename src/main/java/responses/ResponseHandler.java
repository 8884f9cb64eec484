package responses;

import app.http.SerializableRequest;

public interface ResponseHandler {
    void onFailure(SerializableRequest request, ResponseError error);

    void onPrimaryResult(SerializableRequest request, Object primary, Object extra);

    void onSecondaryResult(SerializableRequest request, Object secondary, Object extra);
}
