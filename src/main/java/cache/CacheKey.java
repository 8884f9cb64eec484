package cache;

public class CacheKey {
}
