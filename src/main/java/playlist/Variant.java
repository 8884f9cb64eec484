package playlist;

/**
 * One #EXT-X-STREAM-INF entry: the stream's attributes and its playlist URL.
 */
public final class Variant {
    public StreamInfo info = new StreamInfo();
    public String url;
}
