package gf;

import android.webkit.MimeTypeMap;

public final class MimeTypeChecker {
    private MimeTypeChecker() {}

    /** True when the platform knows a MIME type for the extension. */
    public static boolean isKnownExtension(String extension) {
        return extension != null && !extension.isEmpty()
                && MimeTypeMap.getSingleton().hasExtension(extension.toLowerCase(java.util.Locale.ROOT));
    }
}
