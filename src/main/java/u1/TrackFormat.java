package u1;

/**
 * The format of a track; H is its sample MIME type, null when unknown.
 */
public final class TrackFormat {
    public final String H;

    public TrackFormat(String sampleMimeType) {
        this.H = sampleMimeType;
    }
}
