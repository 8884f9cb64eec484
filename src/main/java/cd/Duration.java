/*
 * A value holding a nanosecond count, whose equality and hash depend on that count alone.
 */
package cd;

/**
 * A duration, held in nanoseconds.
 */
public final class Duration {
    public final long nanos;

    public Duration(long nanos) {
        this.nanos = nanos;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Duration && ((Duration) o).nanos == nanos;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together.
        return Long.hashCode(nanos);
    }
}
