package app.queue;

import java.util.ArrayList;
import java.util.List;

import app.ui.files.FileBrowserHolder;

/**
 * Requests held back until the page they belong to starts loading. mainScope holds the web view
 * client that runs them then.
 */
public final class RequestQueue {
    public final List rules = new ArrayList();
    public final FileBrowserHolder mainScope;

    public RequestQueue(Object client) {
        this.mainScope = new FileBrowserHolder(client);
    }
}
