package registry;

/**
 * Gives the store of multi-file download files, loaded on first use.
 */
public final class AdblockManager {

    private static DownloadRegistry instance;

    private AdblockManager() {
    }

    public static synchronized DownloadRegistry getInstance() {
        if (instance == null) {
            instance = DownloadRegistry.load();
        }
        return instance;
    }
}
