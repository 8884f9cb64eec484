/*
 * Final-field bundle of one request's outcome: the request, the parsed DASH manifest, the
 * ManifestInfo state and any RequestError. It is the type RequestCallback.onRequestFinished
 * receives.
 */
package media.parse.session;

import app.http.SerializableRequest;

import androidx.media3.exoplayer.dash.manifest.DashManifest;

public final class ResultHolder {

    public final SerializableRequest request;
    public final DashManifest                 response;
    public final ManifestInfo        state;
    public final RequestError        error;

    public ResultHolder(SerializableRequest request, DashManifest response, ManifestInfo state, RequestError error) {
        this.request = request;
        this.response = response;
        this.state    = state;
        this.error    = error;
    }
}
