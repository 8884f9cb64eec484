package responses;

import app.http.SerializableRequest;
import responsedata.AdResponseData;

/** A fetched request with either its parsed data or the error that stopped it. */
public class AdResponse {
    public final SerializableRequest request;
    public final AdResponseData data;
    public final ResponseError error;

    public AdResponse(SerializableRequest request, AdResponseData data, ResponseError error) {
        this.request = request;
        this.data = data;
        this.error = error;
    }
}
