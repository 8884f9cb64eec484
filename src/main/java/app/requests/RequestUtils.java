package app.requests;

import java.util.List;
import java.util.Locale;

import app.http.SerializableRequest;
import app.player.PlayerUtils;
import mime.MimeTypeChecker;

/** Helpers for the requests a page makes. */
public abstract class RequestUtils {
    /** The request as the URL handlers of the given group (such as "i") rewrite it. */
    public static SerializableRequest withParam(SerializableRequest request, String group, Object handlers) {
        return PlayerUtils.applyUrlHandlers(request, group, (List) handlers);
    }

    /** The lower-case extension of the URL's last path segment, or "" when it has none. */
    public static String getExtension(String url) {
        String path = url;
        int end = path.length();
        int query = path.indexOf('?');
        if (query != -1) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment != -1 && fragment < end) {
            end = fragment;
        }
        path = path.substring(0, end);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash && dot < path.length() - 1 ? path.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /**
     * Whether the URL names a media file or stream by its extension, so it is taken as media at once
     * instead of being probed first.
     */
    public static boolean isExcluded(String url) {
        String extension = getExtension(url);
        return !extension.isEmpty() && (MimeTypeChecker.isPlayable(extension) || MimeTypeChecker.isStreamExtension(extension));
    }
}
