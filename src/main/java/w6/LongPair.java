package w6;

/**
 * Two longs read together: a stored value and the value it is paired with.
 */
public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
