package metadata;

/**
 * Metadata attached to a track when it is known before its stream is read.
 */
public final class TrackMetadata {
    public final Object value;

    public TrackMetadata(Object value) {
        this.value = value;
    }
}
