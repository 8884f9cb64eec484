package com.bumptech.glide;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Least-recently-used cache of at most maxSize entries (the thumbnails of files, keyed by File).
 * Every method locks the cache.
 */
public class f_2 {
    public final LinkedHashMap a = new LinkedHashMap(100, 0.75f, true);
    public final long maxSize;

    public f_2(long maxSize) {
        this.maxSize = maxSize;
    }

    /** Whether key has an entry. */
    public synchronized boolean b(Object key) {
        return a.containsKey(key);
    }

    /** The value of key, or null; a hit makes the entry the most recently used. */
    public synchronized Object c(Object key) {
        return a.get(key);
    }

    /** A copy of the keys, safe to iterate while the cache changes. */
    public synchronized Set d() {
        return new HashSet(a.keySet());
    }

    /** Stores value under key, dropping the least recently used entries beyond maxSize. */
    public synchronized Object e(Object key, Object value) {
        Object old = a.put(key, value);
        while (a.size() > maxSize) {
            Object eldest = ((Map.Entry) a.entrySet().iterator().next()).getKey();
            a.remove(eldest);
        }
        return old;
    }

    /** Removes key's entry and returns its value. */
    public synchronized Object f(Object key) {
        return a.remove(key);
    }
}
