/*
 * Holds one shared zero-length byte array for callers that need an empty one.
 */
package media;

public final class MediaUtil {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];
}
