package entities;

/**
 * A stored sample of a stream: when it was taken, its approval state, name, display width, size,
 * bit rate and expiry.
 */
public final class SampleInfo {
    public long timestamp;
    public int approved;
    public String name;
    public int displayWidth;
    public int width;
    public int height;
    public int bitrate;
    public String expiry;

    public SampleInfo(long timestamp, int approved, String name, int displayWidth, int width, int height, int bitrate,
            String expiry) {
        this.timestamp = timestamp;
        this.approved = approved;
        this.name = name;
        this.displayWidth = displayWidth;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.expiry = expiry;
    }
}
