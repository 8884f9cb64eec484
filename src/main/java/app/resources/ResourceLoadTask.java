package app.resources;

import android.os.AsyncTask;

import java.net.HttpURLConnection;
import java.net.URL;

import app.http.SerializableRequest;
import app.resource.ResourceDispatcher;
import logging.Logger2;
import mime.MimeTypeChecker;
import mime.ResourceType;
import options.RequestOptions;

/**
 * Asks the server what a request of a page without a telling extension returns (a HEAD request)
 * and hands it to the dispatcher as media when it is video or audio. The dispatcher's pendingTasks
 * holds these and the media tasks that extend this class (MediaUtilsTask, DependencyFetchTask).
 */
public class ResourceLoadTask extends AsyncTask<Void, Void, String> {
    public final ResourceDispatcher dispatcher;
    public final SerializableRequest request;
    public final RequestOptions callback;

    public ResourceLoadTask(ResourceDispatcher dispatcher, SerializableRequest request, RequestOptions callback) {
        this.dispatcher = dispatcher;
        this.request = request;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            for (Object entry : request.headers.entrySet()) {
                java.util.Map.Entry header = (java.util.Map.Entry) entry;
                connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
            }
            return connection.getResponseCode() < 400 ? connection.getContentType() : null;
        } catch (Exception e) {
            Logger2.logException(e, request.url);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String contentType) {
        dispatcher.pendingKeys.remove(ResourceKeys.keyOf(request));
        dispatcher.pendingTasks.remove(this);
        if (isCancelled() || contentType == null) {
            return;
        }
        ResourceType type = MimeTypeChecker.getFileType(contentType.split(";")[0].trim());
        if (type == ResourceType.VIDEO || type == ResourceType.AUDIO) {
            dispatcher.routeRequest(request, callback);
        }
    }
}
