package dash;

/**
 * One representation of a DASH adaptation set, as stored in a database row.
 */
public final class RepresentationInfo {
    public String id;
    public String contentType;
    public String codecs;
    public int width;
    public int height;
    public float frameRate;
    public int bandwidth;
    public String mediaUrl;
}
