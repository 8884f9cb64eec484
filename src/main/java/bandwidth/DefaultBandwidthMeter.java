package bandwidth;

import app.http.SerializableRequest;
import app.ui.files.ResultCallback;
import reply.ResponseData;

/** Measures a response and reports what it measured to the callback. */
public interface DefaultBandwidthMeter {
    void onResponse(SerializableRequest request, ResponseData response, ResultCallback callback);
}
