package eligibility;

import model.DownloadItem;

/**
 * Tells which paused downloads go on by themselves: those the service paused because the network
 * (2004) or the battery (2005) went away, and not those the user paused.
 */
public final class DownloadEligibility {

    private DownloadEligibility() {
    }

    public static boolean isEligible(DownloadItem download) {
        return download.isPaused() && (download.statusDetail == 2004 || download.statusDetail == 2005);
    }
}
