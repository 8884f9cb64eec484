package eligibility;

import downloads.DownloadRepository;

/**
 * Gives the store of download rows.
 */
public final class AdblockManager {

    private AdblockManager() {
    }

    public static DownloadRepository getInstance() {
        return DownloadRepository.getInstance();
    }
}
