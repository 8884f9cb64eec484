package v2;

/**
 * A seek map for media that cannot be seeked, with its duration (unset when unknown).
 */
public final class UnseekableSeekMap {
    public final long durationUs;

    public UnseekableSeekMap(long durationUs) {
        this.durationUs = durationUs;
    }
}
