package app.resource;

import java.io.IOException;

import app.http.ConnectionResult;
import app.http.HttpRequest;
import app.http.SerializableRequest;
import app.network.http.DefaultRequest;
import app.resources.ResourceLoadTask;
import logging.Logger2;
import media.VideoMedia;
import options.RequestOptions;

/**
 * A media item of single files (ResourceDispatcher.handleResponse): when probe is set, its best
 * source is asked first and the item is dropped unless it answers 200. Then the dispatcher loads
 * it with extra, the sizes the quality dialog offers. The task leaves pendingTasks when it ends.
 */
public final class MediaUtilsTask extends ResourceLoadTask {
    public final boolean probe;
    public VideoMedia media;
    public Object extra;
    public RequestOptions options;

    public MediaUtilsTask(ResourceDispatcher dispatcher, SerializableRequest request, boolean probe) {
        super(dispatcher, request, null);
        this.probe = probe;
    }

    /**
     * GETs the request and reads its status, MIME type and length; any failure gives an
     * unsuccessful result.
     */
    public static FetchResult probe(SerializableRequest request) {
        ConnectionResult response = null;
        try {
            HttpRequest http = new DefaultRequest();
            http.applyResponse(request);
            response = http.execute();
            if (response.getStatusCode() != 200) {
                return new FetchResult(false, request, "", 0L);
            }
            return new FetchResult(true, request, ResponseFetchTask.getMimeType(response), response.getContentLength());
        } catch (IOException | RuntimeException e) {
            Logger2.logException(e, request.url);
            return new FetchResult(false, request, "", 0L);
        } finally {
            if (response != null) {
                response.disconnect();
            }
        }
    }

    /** Null when the source did not answer; otherwise its MIME type ("" when unknown). */
    @Override
    protected String doInBackground(Void... params) {
        if (!probe) {
            return "";
        }
        FetchResult result = probe(request);
        if (!result.success) {
            return null;
        }
        return result.mimeType != null ? result.mimeType : "";
    }

    @Override
    protected void onPostExecute(String mimeType) {
        dispatcher.pendingTasks.remove(this);
        if (!isCancelled() && mimeType != null) {
            dispatcher.loadMedia(media, extra, options);
        }
    }
}
