package media.parse.session;

import app.http.SerializableRequest;

import f2.c_2;

/**
 * Holds a request, its parsed response, the manifest state and the error. All fields are final and
 * set once here.
 */
public final class ResultHolder {

    public final SerializableRequest request;
    public final c_2                 response;
    public final ManifestInfo        state;
    public final RequestError        error;

    public ResultHolder(SerializableRequest request, c_2 response, ManifestInfo state, RequestError error) {
        this.request = request;
        this.response = response;
        this.state    = state;
        this.error    = error;
    }
}
