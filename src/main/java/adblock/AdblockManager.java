package adblock;

import android.content.ContentValues;

import adblockdata.AdblockWhitelist;
import app.database2.UpdateRows;
import database.DatabaseOperationThread;
import storage.DatabaseLock;

/**
 * The app-wide download bookkeeping: the multi-file and multi-part progress writers, the file
 * counts of multi-file downloads (kept by registry.AdblockManager), the percent progress of media
 * downloads, and the ad-block whitelist. Everything is created on first use.
 */
public final class AdblockManager {
    public static AdblockManager instance;
    public DownloadRegistry manager;
    public FilterQueue queue;
    public final ProgressTracker tracker = new ProgressTracker();

    public static synchronized AdblockManager getInstance() {
        if (instance == null) {
            instance = new AdblockManager();
        }
        return instance;
    }

    public static DownloadRegistry getManager() {
        AdblockManager services = getInstance();
        synchronized (services) {
            if (services.manager == null) {
                services.manager = new DownloadRegistry(DatabaseOperationThread.getInstance());
            }
            return services.manager;
        }
    }

    public static FilterQueue getQueue() {
        AdblockManager services = getInstance();
        synchronized (services) {
            if (services.queue == null) {
                services.queue = new FilterQueue(DatabaseOperationThread.getInstance());
            }
            return services.queue;
        }
    }

    public static ProgressRegistry getRegistry() {
        return registry.AdblockManager.getInstance();
    }

    public static ProgressTracker progressTracker() {
        return getInstance().tracker;
    }

    public static AdblockWhitelist getWhitelistStorage() {
        return app.adblockstore.AdblockManager.getWhitelist();
    }

    /**
     * Saves a media download's progress (parts per million) to its row; the in-memory copy is
     * dropped since the row now holds it.
     */
    public void storeProgress(long downloadId, long progress) {
        tracker.remove(downloadId);
        ContentValues values = new ContentValues(1);
        values.put("aux_progress", Long.valueOf(progress));
        synchronized (DatabaseLock.LOCK) {
            DatabaseOperationThread.getInstance().enqueue(new UpdateRows("b0", "download", downloadId, values));
        }
    }

    /** Keeps a media download's progress in memory only, between two saves. */
    public void cacheProgress(long downloadId, long progress) {
        tracker.put(downloadId, new long[]{progress, 1000000L});
    }
}
