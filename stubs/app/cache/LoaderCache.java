// Stand-in for the Glide image loader (not served): keeps the last fetched images'
// bytes, at most size of them.
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LoaderCache {

    public final int size;
    public final LinkedHashMap<Object, byte[]> entries;

    public LoaderCache(int size) {
        this.size = size;
        this.entries = new LinkedHashMap<Object, byte[]>(size, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, byte[]> eldest) {
                return size() > LoaderCache.this.size;
            }
        };
    }
}
