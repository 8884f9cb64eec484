package adblock;

import adblockdata.AdblockWhitelist;
import downloads.DownloadRepository;

/**
 * The app-wide download bookkeeping: the multi-file and multi-part progress writers, the file
 * counts of multi-file downloads (kept by registry.AdblockManager), the percent progress of media
 * downloads, and the ad-block whitelist. Everything is created on first use.
 */
public final class AdblockManager {
    public static AdblockManager instance;
    public final ProgressTracker tracker = new ProgressTracker();
    private static store.DashTrackStore dashTracks;

    public static synchronized AdblockManager getInstance() {
        if (instance == null) {
            instance = new AdblockManager();
        }
        return instance;
    }

    /** The files of multi-file downloads (download_files rows), as the file tasks update them. */
    public static registry.DownloadRegistry getManager() {
        return registry.AdblockManager.getInstance();
    }

    /** The parts of multi-part downloads (download_parts rows), as the part tasks save them. */
    public static ki.SegmentStore getQueue() {
        return ki.AdblockManager.segmentRanges();
    }

    public static ProgressRegistry getRegistry() {
        return registry.AdblockManager.getInstance();
    }

    public static ProgressTracker progressTracker() {
        return getInstance().tracker;
    }

    /** The DASH tracks chosen for each download, whose segments a DASH download fetches. */
    public static synchronized store.DashTrackStore getSegmenter() {
        if (dashTracks == null) {
            dashTracks = new store.DashTrackStore();
        }
        return dashTracks;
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
