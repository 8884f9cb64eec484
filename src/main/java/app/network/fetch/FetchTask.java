/*
 * Fetches and parses one request off the main thread, then hands the parsed object to the
 * callback's ResourceDispatcher. Callers set request, kind, callback and payload before executing.
 * doInBackground always returns a FetchResult, built with a payload when parsing yields one and
 * with an error otherwise. onPostExecute reports errors through callback.checkAndLog and otherwise
 * dispatches on the type derived from kind.
 */
package app.network.fetch;

import app.holder.ObjectWrapper;

import android.os.AsyncTask;

import app.resource.ResourceDispatcher;

import app.http.SerializableRequest;

import app.player.PlayerUtils;

import logging.Logger2;

import com.bumptech.glide.c_2;

import java.io.InputStream;

import media.MediaItem;

import options.RequestOptions;

import enums.TextBuilder;

public final class FetchTask extends AsyncTask
{
    /**
     * Must be set before execute(); it is read on the worker thread.
     */
    public SerializableRequest request;
    public int kind;
    /**
     * Its delegate must be a ResourceDispatcher, because onPostExecute casts it.
     */
    public ObjectWrapper callback;
    /**
     * Carried unread until onPostExecute casts it to RequestOptions.
     */
    public Object payload;

    @Override
    public final Object doInBackground(Object[] params)
    {
        SerializableRequest request = this.request;
        int kind = this.kind;

        FetchResult result;
        // Try-with-resources closes the stream even when parsing throws.
        try (InputStream stream = PlayerUtils.openStream(request)) {
            Object parsed = PlayerUtils.parseResponseByType(request.url, stream, kind);

            if (parsed != null) {
                result = new FetchResult(request, kind, parsed, null);
            } else {
                // A null parse result is reported as error code 1.
                result = new FetchResult(request, kind, null, FetchError.ofErrorCode(1));
            }

        } catch (FetchException e) {
            // This handler comes before the generic one so the exception's own FetchError is kept
            // instead of becoming code 2.
            Logger2.logError(e);

            result = new FetchResult(request, kind, null, e.fetchError);
        } catch (Exception e) {
            // Any other failure, including one while opening the stream, maps to code 2.
            Logger2.logError(e);
            FetchError error = FetchError.ofErrorCode(2);

            result = new FetchResult(request, kind, null, error);
        }

        return result;
    }

    @Override
    public final void onPostExecute(Object result)
    {
        FetchResult detail = (FetchResult) result;
        FetchError error = detail.error;

        ObjectWrapper callback = this.callback;
        Object payload = this.payload;

        SerializableRequest request = detail.request;
        if (error != null) {
            callback.checkAndLog(request, error);

            return;
        }

        Object response = detail.payload;
        // A result with neither an error nor a payload is reported as code 2.
        if (response == null) {
            callback.checkAndLog(request, FetchError.ofErrorCode(2));

            return;
        }

        ResourceDispatcher loaderControl = (ResourceDispatcher) callback.delegate;
        // Responses for requests the dispatcher reports as unqueued are dropped without any
        // callback.
        if (loaderControl.isUnqueued(request)) {
            String url = request.url;
            return;
        }

        RequestOptions taskPayload = (RequestOptions) payload;
        // Types 8 and 9 go to loadMedia with a request rebuilt from the original plus the raw
        // response. Types 0 to 7 and 10 to 12 are cast to MediaItem for handleResponse. Any other
        // type leaves the response unhandled.
        switch (TextBuilder.typeOf(detail.kind)) {
            case 0:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 1:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 2:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 3:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 4:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 5:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 6:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 7:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 8:
                loaderControl.loadMedia(ResourceDispatcher.buildRequest(request), response, taskPayload);

                break;
            case 9:
                loaderControl.loadMedia(ResourceDispatcher.buildRequest(request), response, taskPayload);

                break;
            case 10:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 11:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            case 12:
                loaderControl.handleResponse((MediaItem) response, taskPayload);

                break;
            default:
                if (c_2.E(taskPayload.referrer)) {
                    StringBuilder originText = new StringBuilder(", origin: ");
                    originText.append(taskPayload.referrer);
                }

                break;
        }

    }
}
