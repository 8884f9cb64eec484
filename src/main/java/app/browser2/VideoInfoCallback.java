/*
 * Turns a JSON string delivered to a ValueCallback into media details for the request it was built
 * with, and passes them to the tab that owns the WebView. The browser client supplies the tab
 * manager used to find that tab.
 */
package app.browser2;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import app.download.FileNames;
import app.http.SerializableRequest;
import app.json.JsonUtils;
import logging.Logger2;
import app.storage2.FileScanner;
import app.tabs.FindableTab;

import com.google.android.gms.internal.ads.UrlReadException;

import org.json.JSONObject;

public final class VideoInfoCallback implements ValueCallback {
    public final BrowserWebViewClient browserClient;
    public final SerializableRequest request;
    public final WebView webView;

    public VideoInfoCallback(BrowserWebViewClient browserClient, WebView webView, SerializableRequest serializableRequest) {
        this.browserClient = browserClient;
        this.webView = webView;
        this.request = serializableRequest;
    }

    /**
     * Reads title and thumbnail_url from the JSON, strips markers from the title and builds a
     * FileScanner with the request's URL. Any failure, including a missing key or non-JSON text,
     * is wrapped in UrlReadException, logged, and leaves the info null, and the tab is still
     * notified in that case.
     */
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        SerializableRequest serializableRequest = this.request;
        String str = (String) obj;
        WebView webView = this.webView;
        String url = webView.getUrl();
        FileScanner mediaInfo;
        try {
            String str2 = serializableRequest.url;
            JSONObject jSONObject = new JSONObject(str);
            String removeMarkers = FileNames.removeMarkers(jSONObject.getString("title"));
            SerializableRequest thumbnailRequest = JsonUtils.requestFromJson(url, "thumbnail_url", jSONObject);
            mediaInfo = new FileScanner(12, false);
            mediaInfo.url = str2;
            mediaInfo.title = removeMarkers;
            mediaInfo.thumbnail = thumbnailRequest;
        } catch (Exception e) {
            try {
                throw new UrlReadException(url, e);
            } catch (Exception e2) {
                Logger2.logError(e2);
                mediaInfo = null;
            }
        }
        FindableTab tabForView = this.browserClient.tabManager.getTabForView(webView);
        if (tabForView != null) {
            tabForView.onMediaInfoReady(webView.getUrl(), serializableRequest, mediaInfo);
        }
    }
}
