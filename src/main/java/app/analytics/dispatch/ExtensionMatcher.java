package app.analytics.dispatch;

import android.net.Uri;

import app.ads.rules.Matcher2;
import app.http.SerializableRequest;
import paths.PathUtils;

import java.util.Locale;

/**
 * Matches download requests by the extension of their URL path: 23 m3u8, 24 mpd, 25 ts, 26 m4s,
 * 27 mp4.
 */
public final class ExtensionMatcher implements Matcher2 {
    public static final String[] EXTENSIONS = {"m3u8", "mpd", "ts", "m4s", "mp4"};
    public final int kind;

    public ExtensionMatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean matches(String host, SerializableRequest request) {
        String path = Uri.parse(request.url).getPath();
        return path != null && PathUtils.getExtension(path).toLowerCase(Locale.ROOT).equals(EXTENSIONS[kind - 23]);
    }
}
