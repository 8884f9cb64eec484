package cd;

/**
 * A duration, held in nanoseconds.
 */
public final class a_2 {
    public final long nanos;

    public a_2(long nanos) {
        this.nanos = nanos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof a_2 && ((a_2) o).nanos == nanos;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(nanos);
    }
}
