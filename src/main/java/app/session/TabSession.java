package app.session;

import java.util.ArrayList;

import app.callback.ResponseCallback;
import app.resource.ResourceDispatcher;
import app.tabs.DispatchList;

/**
 * What a live tab collects about its current page: the resource dispatcher that sorts its
 * requests, the media entries found so far (tabs), background loads and request headers.
 */
public final class TabSession {
    public ArrayList requestListeners;
    public ArrayList responseListeners;
    public DispatchList events;
    public ResourceDispatcher dispatcher;
    public final ArrayList<TabLoader> loaders = new ArrayList<>();
    public final ArrayList tabs = new ArrayList();
    public final ResponseCallback callbacks = new ResponseCallback();
}
