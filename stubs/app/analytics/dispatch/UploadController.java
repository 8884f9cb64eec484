// Stand-in for Firebase Analytics (measurement) uploads: records the last upload outcome; no
// upload is ever made here.
package app.analytics.dispatch;

import java.util.Map;

public final class UploadController {
    public int lastResponseCode;
    public Throwable lastError;

    public void onResponse(String url, int responseCode, Throwable error, byte[] body, Map headers) {
        lastResponseCode = responseCode;
        lastError = error;
    }
}
