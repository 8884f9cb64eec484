package app.tracking;

import java.util.Locale;

/**
 * Remembers the host and URL of the last page started, so a visit to the same host is not
 * reported twice in a row.
 */
public final class SiteTracker {
    public String lastHost = "";
    public String lastUrl = "";

    /** Only web pages with a host are reported; local pages and blank hosts are not. */
    public static boolean shouldTrack(String host, String url) {
        if (host == null || host.isEmpty() || url == null) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }
}
