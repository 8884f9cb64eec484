package formats;

import android.text.format.DateUtils;
import android.webkit.URLUtil;

/**
 * Texts and checks for the download list.
 */
public final class Formats {

    private Formats() {
    }

    /** True for a web page address (https or http) that can be opened again. */
    public static boolean isHttpOrHttpsUrl(String url) {
        return URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url);
    }

    /** A time left in seconds as "m:ss" or "h:mm:ss". */
    public static String formatDuration(long seconds) {
        return DateUtils.formatElapsedTime(seconds);
    }
}
