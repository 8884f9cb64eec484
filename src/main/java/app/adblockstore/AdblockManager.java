/*
 * Keeps one manager whose two stores are made on first request under the database lock and then
 * reused.
 */
package app.adblockstore;

import adblockdata.AdblockWhitelist;
import dblock.DatabaseLock;

/**
 * Holds the ad-block stores: the subscription table access and the host whitelist. Both are
 * created on first use.
 */
public final class AdblockManager {
    public static AdblockManager instance;
    public AdblockDefaults defaults;
    public AdblockWhitelist whitelist;

    /**
     * Synchronized on the class, so concurrent first calls still share one manager.
     */
    public static synchronized AdblockManager getInstance() {
        if (instance == null) {
            instance = new AdblockManager();
        }
        return instance;
    }

    public static AdblockDefaults defaults() {
        AdblockManager manager = getInstance();
        // The null check and the creation share the database lock, so two threads can't each make
        // a store, and the constructor's MAX(id) query runs under the lock too.
        synchronized (DatabaseLock.lock) {
            if (manager.defaults == null) {
                manager.defaults = new AdblockDefaults();
            }
            return manager.defaults;
        }
    }

    public static AdblockWhitelist getWhitelist() {
        AdblockManager manager = getInstance();
        synchronized (DatabaseLock.lock) {
            if (manager.whitelist == null) {
                manager.whitelist = new AdblockWhitelist();
            }
            return manager.whitelist;
        }
    }
}
