/*
 * Recognises a click URL with the snssdk scheme prefix and holds static match lists for host,
 * video path and audio query parameter. Each list is built from a single string, as in the other
 * site rule classes, and the excluded-host list is empty.
 */
package app.rules.tiktok;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class TikTokUrlRules {
    /**
     * A null url throws NullPointerException at the first check.
     */
    public static boolean isSnssdkClickUrl(String url) {
        // The cheap prefix and substring checks reject most URLs before the index scan.
        if (!url.startsWith("snssdk")) {
            return false;
        }
        if (!url.contains("params_url")) {
            return false;
        }
        if (!url.contains("click_item_id")) {
            return false;
        }
        // Scanning starts at index 6, just after the prefix.
        int nextNonDigit = c_2.u(url, "snssdk".length());
        // indexOf from that index equals it only when "://" starts exactly there, so the scheme
        // must end at the scanned position; reaching the end of the string also rejects.
        if (nextNonDigit == url.length() || url.indexOf("://", nextNonDigit) != nextNonDigit) {
            return false;
        }
        return true;
    }

    public static final List TIKTOK_AUDIO_PARAMS;
    public static final List TIKTOK_EXCLUDED_HOSTS;
    public static final List TIKTOK_HOSTS;
    public static final List TIKTOK_VIDEO_PATHS;

    static {
        Object[] hosts = {"tiktok.com"};
        ArrayList hostList = new ArrayList<>(1);
        Object host = hosts[0];
        TIKTOK_HOSTS = i2_2.k(host, hostList, host, hostList);
        // Immutable empty list; no host is excluded.
        TIKTOK_EXCLUDED_HOSTS = Collections.emptyList();
        Object[] paths = {"tiktok.com/video/"};
        ArrayList pathList = new ArrayList<>(1);
        Object path = paths[0];
        TIKTOK_VIDEO_PATHS = i2_2.k(path, pathList, path, pathList);
        Object[] params = {"mime_type=audio"};
        ArrayList paramList = new ArrayList<>(1);
        Object param = params[0];
        TIKTOK_AUDIO_PARAMS = i2_2.k(param, paramList, param, paramList);
    }
}
