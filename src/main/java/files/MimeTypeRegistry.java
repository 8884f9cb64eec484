package files;

import android.webkit.MimeTypeMap;

/**
 * The table that maps file extensions to MIME types and back.
 */
public final class MimeTypeRegistry extends paths.MimeRegistry {

    public final MimeTypeMap map;

    public MimeTypeRegistry(MimeTypeMap map) {
        this.map = map;
    }
}
