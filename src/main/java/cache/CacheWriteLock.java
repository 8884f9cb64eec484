package cache;

public class CacheWriteLock {
}
