package app.cache;

import java.util.HashMap;

/** Titles and requests of the files found on a page, by URL (app.resource.CacheEntry values). */
public final class ResourceCache {
    public final HashMap<String, Object> entries = new HashMap<>();
}
