package dblock;

/**
 * The one monitor that guards the app database together with the in-memory copies kept of its
 * tables (subscriptions, whitelist, download rows).
 */
public abstract class DatabaseLock {
    public static final Object lock = new Object();
    // The per-table names callers use all stand for the one monitor.
    public static final Object bookmarkLock = lock;
    public static final Object historyLock = lock;
    public static final Object shortcutLock = lock;
    public static final Object tabLock = lock;
    public static final Object LOCK = lock;
    public static final Object bookmarksLock = lock;
    public static final Object queueLock = lock;
    public static final Object downloadsLock = lock;
}
