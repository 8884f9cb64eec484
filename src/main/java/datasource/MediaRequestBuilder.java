/*
 * Fields are set directly or through the setters; the caller must call validate itself, since
 * build checks nothing.
 */
package datasource;

import android.net.Uri;

import java.util.Map;

/** Builds a MediaRequest; validate checks the range before build. */
public final class MediaRequestBuilder {
    public Uri uri;
    public int httpMethod = 1;
    public Map httpRequestHeaders;
    public long position;
    /**
     * -1 is the only length of zero or less that validate accepts.
     */
    public long length = -1L;
    public String key;
    public int flags;

    public void setKey(String key) {
        this.key = key;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void validate() {
        if (uri == null) {
            throw new IllegalStateException("The uri must be set.");
        }
        // Position 0 with length -1 passes; length 0, or position -5, throws.
        if (position < 0 || (length <= 0 && length != -1L)) {
            throw new IllegalArgumentException("Bad range: position " + position + ", length " + length);
        }
    }

    public MediaRequest build() {
        return new MediaRequest(uri, httpMethod, httpRequestHeaders, position, length, key, flags);
    }
}
