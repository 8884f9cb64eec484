package common;

import android.net.Uri;

import app.json.JsonUtils;

public final class MediaUtil {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** reference resolved against base, as a Uri. */
    public static Uri resolveToUri(String base, String reference) {
        String resolved = JsonUtils.resolve(base, reference);
        return Uri.parse(resolved.isEmpty() ? reference : resolved);
    }
}
