package files;

import android.webkit.MimeTypeMap;

/**
 * The table that maps file extensions to MIME types and back.
 */
public final class MimeTypeRegistry {

    public final MimeTypeMap map;

    public MimeTypeRegistry(MimeTypeMap map) {
        this.map = map;
    }
}
