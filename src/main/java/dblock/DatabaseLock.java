package dblock;

/**
 * The one monitor that guards the app database together with the in-memory copies kept of its
 * tables (subscriptions, whitelist, download rows).
 */
public abstract class DatabaseLock {
    public static final Object lock = new Object();
}
