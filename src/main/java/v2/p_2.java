package v2;

/**
 * A seek map for media that cannot be seeked, with its duration (unset when unknown).
 */
public final class p_2 {
    public final long durationUs;

    public p_2(long durationUs) {
        this.durationUs = durationUs;
    }
}
