/*
 * Forwards each request made by a service worker to the app. While analytics are enabled, the
 * request's hostname is logged as an event. The request is then wrapped in a SerializableRequest
 * and posted as EventTask kind 4 through AppThreads.postToUi.
 */
package app.browser2;

import android.os.Bundle;
import android.webkit.WebResourceRequest;

import app.analytics.AnalyticsHelper;
import app.http.SerializableRequest;
import app.idn.IdnConverter;
import logging.Logger2;
import tasks.EventTask;
import app.helpers.AppThreads;
import webkit.ServiceWorkerCallback;

import java.lang.ref.WeakReference;

public final class ServiceWorkerClient extends ServiceWorkerCallback {
    public WeakReference ownerRef;

    @Override
    public final void onRequest(WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        if (AnalyticsHelper.settings.isEnabled()) {
            Bundle bundle = new Bundle();
            // The host is passed through IdnConverter.convertHost and then Logger2.toLoggable
            // before it is put in the event bundle.
            bundle.putString("hostname",
                    Logger2.toLoggable(IdnConverter.convertHost(uri)));
            AnalyticsHelper.logEvent(bundle, "service_worker_page_hostname");
        }
        // The request is wrapped before posting, so the task carries a SerializableRequest rather
        // than the WebResourceRequest itself.
        SerializableRequest request = new SerializableRequest(webResourceRequest);
        AppThreads.postToUi(new EventTask(this, 4, request));
    }
}
