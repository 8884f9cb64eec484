package filterstore;

import app.util.FilterEngine;
import filterdata.FilterSet;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The ad blocker's loaded filter lists and the engine built from them. lock guards both:
 * readers take the read lock, FilterLoadTask the write lock when it swaps them.
 */
public final class AdBlockFilterStore {
    public static AdBlockFilterStore instance;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public FilterSet filters = new FilterSet();
    public FilterEngine engine = new FilterEngine();

    public static synchronized AdBlockFilterStore getInstance() {
        if (instance == null) {
            instance = new AdBlockFilterStore();
        }
        return instance;
    }
}
