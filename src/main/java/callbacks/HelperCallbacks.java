package callbacks;

import app.media2.RetryPolicy;

import bookmarks.ThumbnailCallbacks;

import org.json.JSONObject;

/**
 * Settings of a cached resource: how long it lives and how it is retried, whether a stored value
 * changed, and a reset hook.
 */
public interface HelperCallbacks {
    RetryPolicy createPolicy(ThumbnailCallbacks provider, JSONObject config);

    boolean isEqual(String old, String updated);

    void onReset();
}
