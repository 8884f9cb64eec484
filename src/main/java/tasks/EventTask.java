package tasks;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

import app.browser2.JsBridge;
import app.browser2.OverrideUrlClient;
import app.browser2.ServiceWorkerClient;
import app.http.SerializableRequest;
import app.storage2.FileScanner;
import app.tabs.FindableTab;
import app.tabs.TabManager;
import media.MediaItem;

/**
 * Hands what a page reported to its tab, on the UI thread. From a JsBridge: kind 1 a media URL
 * (taken as a request of the page), 2 the title and thumbnail of a file, 3 media parsed from the
 * page. Kind 4 is a service worker's request, given to the shown tab; kind 5 a URL a page wanted
 * to open in a new window, opened in a new tab.
 */
public final class EventTask implements Runnable {
    public final Object owner;
    public final int kind;
    public final Object payload;

    public EventTask(Object owner, int kind, Object payload) {
        this.owner = owner;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 4: {
                TabManager manager = (TabManager) ((WeakReference) ((ServiceWorkerClient) owner).ownerRef).get();
                FindableTab tab = manager != null ? manager.getActiveTab() : null;
                if (tab != null) {
                    tab.addRequest(tab.getCurrentUrl(), (SerializableRequest) payload);
                }
                return;
            }
            case 5:
                ((OverrideUrlClient) owner).chromeClient.tabManager.openInNewTab((String) payload);
                return;
            default: {
                JsBridge bridge = (JsBridge) owner;
                WebView webView = bridge.webView;
                FindableTab tab = bridge.tabManager.getTabForView(webView);
                if (tab == null) {
                    return;
                }
                String pageUrl = webView.getUrl();
                if (kind == 1) {
                    tab.addRequest(pageUrl, new SerializableRequest((String) payload));
                } else if (kind == 2) {
                    tab.attachFileScanner((FileScanner) payload);
                } else {
                    tab.loadMedia(pageUrl, (MediaItem) payload);
                }
            }
        }
    }
}
