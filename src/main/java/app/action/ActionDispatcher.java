package app.action;

import java.util.ArrayList;

import app.download.dialog.DownloadItem;
import app.helpers.AppThreads;
import app.http.SerializableRequest;
import app.resource.FetchResult;
import app.resource.ResourceDispatcher;
import app.session.TabSession;
import app.support.SwitchHolder;
import events.MediaListener;
import options.RequestOptions;

/**
 * Collects the media a tab's resource dispatcher finds (kind 2): each new address becomes an entry
 * of the tab session's list of found media, the list the downloads dialog shows. Entries are
 * added on the main thread, once per address.
 */
public final class ActionDispatcher implements MediaListener {
    public final int kind;
    public final ResourceDispatcher dispatcher;
    public final SwitchHolder config;
    public final boolean notifyOnly;

    public ActionDispatcher(int kind, ResourceDispatcher dispatcher, SwitchHolder config, boolean notifyOnly) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.config = config;
        this.notifyOnly = notifyOnly;
    }

    void add(SerializableRequest request, String title, long contentLength, Object source) {
        AppThreads.postToUi(() -> {
            ArrayList found = ((TabSession) config.target).tabs;
            for (Object entry : found) {
                if (((DownloadItem) entry).request.url.equals(request.url)) {
                    return;
                }
            }
            DownloadItem item = new DownloadItem();
            item.request = request;
            item.name = title != null && !title.isEmpty() ? title : request.url;
            item.contentLength = contentLength;
            item.source = source;
            found.add(item);
            // Told only while the tab is shown: the download button and media list follow.
            ((TabSession) config.target).events.onResume();
        });
    }

    @Override
    public void onMediaFound(SerializableRequest request, SerializableRequest extraRequest, String title) {
        add(request, title, -1L, null);
    }

    @Override
    public void onResourceFound(FetchResult result, SerializableRequest resource, String key, RequestOptions options) {
        if (result.success) {
            add(result.request != null ? result.request : resource, key, result.contentLength, null);
        }
    }

    @Override
    public void onSourceFound(SerializableRequest request, Object source, SerializableRequest extraRequest, String title) {
        add(request, title, -1L, source);
    }
}
