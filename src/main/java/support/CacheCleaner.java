package support;

import android.util.LongSparseArray;

public final class CacheCleaner {

    /**
     * Empties a resources cache (drawables keyed by resource id).
     */
    public static void clear(LongSparseArray cache) {
        cache.clear();
    }
}
