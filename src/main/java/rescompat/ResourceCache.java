package rescompat;

/** A per-thread scratch TypedValue for resource lookups. */
public final class ResourceCache {
    public static final ThreadLocal tempValue = new ThreadLocal();
}
