package compat;

import java.util.WeakHashMap;

/**
 * Per-view values kept while the view lives.
 */
public abstract class ViewCompatCache {
    public static final WeakHashMap viewCache = new WeakHashMap();
}
