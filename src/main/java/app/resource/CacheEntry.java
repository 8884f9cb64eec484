/*
 * Per-URL record of a media title (key) and its extra request.
 */
package app.resource;

import app.http.SerializableRequest;

public final class CacheEntry {

    public String key;

    public SerializableRequest resource;
}
