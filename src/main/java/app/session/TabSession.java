package app.session;

import java.util.ArrayList;

import app.callback.ResponseCallback;
import app.download.dialog.DownloadItem;
import app.http.SerializableRequest;
import app.resource.ResourceDispatcher;
import app.tabs.DispatchList;
import dn.DownloadItemManager;

/**
 * What a live tab collects about its current page: the resource dispatcher that sorts its
 * requests, the media entries found so far (tabs), background loads and request headers. It is
 * the item manager the tab's media listener (SwitchHolder kind 10) adds found media to.
 */
public final class TabSession extends DownloadItemManager {
    public ArrayList requestListeners;
    public ArrayList responseListeners;
    public DispatchList events;
    public ResourceDispatcher dispatcher;
    public final ArrayList<TabLoader> loaders = new ArrayList<>();
    public final ArrayList tabs = new ArrayList();
    public final ResponseCallback callbacks = new ResponseCallback();

    @Override
    public DownloadItem findItem(SerializableRequest request) {
        for (Object entry : tabs) {
            if (((DownloadItem) entry).request.url.equals(request.url)) {
                return (DownloadItem) entry;
            }
        }
        return null;
    }

    @Override
    public boolean contains(SerializableRequest request) {
        return findItem(request) != null;
    }

    @Override
    public boolean addItem(DownloadItem item) {
        tabs.add(item);
        // Told only while the tab is shown: the download button and media list follow.
        events.onResume();
        return true;
    }

    /** Found media waits for the user's choice in the downloads dialog: nothing starts by itself. */
    @Override
    public void submit(Runnable task) {
    }

    @Override
    public void startDownload(DownloadItem item, SerializableRequest request) {
    }

    @Override
    public void dispatch(Object event) {
    }
}
