package storage;

/**
 * Same monitor as dblock.DatabaseLock, under the name the download and whitelist code uses.
 */
public abstract class DatabaseLock {
    public static final Object LOCK = dblock.DatabaseLock.lock;
}
