package datasource;

import android.net.Uri;

import java.util.Map;

/** A request for a byte range of a media resource, with the key it is cached under. */
public final class MediaRequest {
    public final Uri uri;
    public final int httpMethod;
    public final Map httpRequestHeaders;
    public final long position;
    public final long length;
    public final String key;
    public final int flags;

    public MediaRequest(Uri uri, int httpMethod, Map httpRequestHeaders, long position, long length, String key, int flags) {
        this.uri = uri;
        this.httpMethod = httpMethod;
        this.httpRequestHeaders = httpRequestHeaders;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
    }
}
