package app.callback;

import java.util.HashMap;

/**
 * Request headers that go with the resources of one page (its Referer and the like), keyed by
 * header name; cleared when the tab leaves the page.
 */
public final class ResponseCallback extends HashMap<String, String> {
    public void reset() {
        clear();
    }
}
