/*
 * Carries one request's parameters to DataSource.open; the constructor stores each argument
 * unchanged in a public final field and checks nothing.
 */
package app.media;

import android.net.Uri;

import java.util.Map;

/**
 * What a DataSource is asked to open: the URI, the range (position, length; -1 for all) and the
 * HTTP details.
 */
public final class MediaRequest {
    public final Uri uri;
    public final long uriPositionOffset;
    public final int httpMethod;
    public final byte[] httpBody;
    /**
     * The map and the httpBody array are held by reference, so later changes the caller makes to
     * them show through here.
     */
    public final Map headers;
    /**
     * position and length are taken as given; nothing checks them against each other or against
     * the source's size.
     */
    public final long position;
    public final long length;
    public final String key;
    public final int flags;
    public final Object customData;

    public MediaRequest(Uri uri, long uriPositionOffset, int httpMethod, byte[] httpBody, Map headers, long position,
            long length, String key, int flags, Object customData) {
        this.uri = uri;
        this.uriPositionOffset = uriPositionOffset;
        this.httpMethod = httpMethod;
        this.httpBody = httpBody;
        this.headers = headers;
        this.position = position;
        this.length = length;
        this.key = key;
        this.flags = flags;
        this.customData = customData;
    }
}
