package mimetype;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * Extension to MIME type lookups, backed by the platform table.
 */
public final class MimeTypeTable {
    public String mimeTypeOf(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
    }
}
