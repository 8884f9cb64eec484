/*
 * A shared cache of inflated colour lists. Entries are grouped per resources-and-theme key, then
 * by resource id. All changes go through one lock.
 */
package rescache;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;

import java.util.WeakHashMap;

/**
 * Colour lists inflated from resources, per resources and theme, by resource id.
 */
public final class ResourceCache {

    /**
     * Guards colorCache, which is neither thread-safe as a WeakHashMap nor as the SparseArray
     * values.
     */
    public static final Object lock = new Object();
    public static final WeakHashMap<CacheKey, SparseArray<CachedColorList>> colorCache = new WeakHashMap<>();
    public static final ThreadLocal typedValueHolder = new ThreadLocal();

    public static void addToCache(CacheKey key, int id, ColorStateList colors, Resources.Theme theme) {
        synchronized (lock) {
            SparseArray<CachedColorList> entries = colorCache.get(key);
            if (entries == null) {
                entries = new SparseArray<>();
                colorCache.put(key, entries);
            }
            // Stores a copy of the configuration current now, and the theme's hash (0 when there
            // is no theme). A later lookup can then tell whether the entry is stale. An id already
            // present is replaced.
            entries.append(id, new CachedColorList(colors, new Configuration(key.resources.getConfiguration()),
                    theme == null ? 0 : theme.hashCode()));
        }
    }
}
