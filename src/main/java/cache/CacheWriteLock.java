package cache;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock for one disk cache entry while it is written; pooled and reused.
 */
public final class CacheWriteLock {
    public final ReentrantLock lock = new ReentrantLock();
    public int holders;
}
