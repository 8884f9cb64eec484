package cache;

import java.util.HashMap;

import app.http.SerializableRequest;
import app.resource.CacheEntry;

/**
 * The extra request and title noted for media addresses, by address.
 */
public final class CacheStore {

    public final HashMap<String, CacheEntry> entries = new HashMap<>();

    /** The entry of the address, made when missing; non-null values given replace the stored ones. */
    public CacheEntry obtain(String url, SerializableRequest resource, String key) {
        CacheEntry entry = entries.get(url);
        if (entry == null) {
            entry = new CacheEntry();
            entries.put(url, entry);
        }
        if (resource != null) {
            entry.resource = resource;
        }
        if (key != null) {
            entry.key = key;
        }
        return entry;
    }
}
