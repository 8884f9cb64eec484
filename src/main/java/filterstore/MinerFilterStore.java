package filterstore;

import app.util.FilterEngine;
import filterdata.FilterSet;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * The miner blocker's loaded filter lists and engine; guarded by lock like AdBlockFilterStore.
 */
public final class MinerFilterStore {
    public static MinerFilterStore instance;
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    public FilterSet filters = new FilterSet();
    public FilterEngine engine = new FilterEngine();

    public static synchronized MinerFilterStore getInstance() {
        if (instance == null) {
            instance = new MinerFilterStore();
        }
        return instance;
    }
}
