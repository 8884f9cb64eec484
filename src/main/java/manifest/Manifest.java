package manifest;

/**
 * A master playlist: its content, the start offset (null: none), whether the segments are
 * independent and the playlist version.
 */
public final class Manifest {

    public final Period period;
    public final Double startOffset;
    public final boolean independentSegments;
    public final int version;

    public Manifest(Period period, Double startOffset, boolean independentSegments, int version) {
        this.period = period;
        this.startOffset = startOffset;
        this.independentSegments = independentSegments;
        this.version = version;
    }
}
