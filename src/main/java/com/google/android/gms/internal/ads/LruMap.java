/*
 * Caches up to maxSize entries in access order, and after a put the least recently read or written
 * entry is dropped once the count exceeds maxSize.
 */
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A least-recently-used cache of at most maxSize entries: c gets, f puts.
 */
public final class LruMap {
    public final int kind;
    public final long maxSize;
    public final LinkedHashMap<Object, Object> entries;

    public LruMap(int kind, long maxSize) {
        this.kind = kind;
        this.maxSize = maxSize;
        // The true argument orders entries by access, so a get moves its key to the newest end.
        this.entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                // With maxSize 2, putting a third key evicts the key touched longest ago.
                return size() > LruMap.this.maxSize;
            }
        };
    }

    public Object c(Object key) {
        return entries.get(key);
    }

    public Object f(Object key, Object value) {
        return entries.put(key, value);
    }
}
