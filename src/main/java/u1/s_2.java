package u1;

/**
 * The format of a track; H is its sample MIME type, null when unknown.
 */
public final class s_2 {
    public final String H;

    public s_2(String sampleMimeType) {
        this.H = sampleMimeType;
    }
}
