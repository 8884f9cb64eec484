package adblock;

import adblockdata.AdblockWhitelist;
import database.DatabaseOperationThread;
import downloads.DownloadRepository;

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
     * Saves a media download's progress (parts per million) to its row and to the listed
     * download's startOffset, which the progress ring reads; the cached copy is dropped.
     */
    public void storeProgress(long downloadId, long progress) {
        tracker.remove(downloadId);
        DownloadRepository.getInstance().updateStartOffset(downloadId, progress);
    }

    /** Keeps a media download's progress in memory only, between two saves. */
    public void cacheProgress(long downloadId, long progress) {
        tracker.put(downloadId, new long[]{progress, 1000000L});
    }
}
