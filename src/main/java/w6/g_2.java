package w6;

/**
 * Two longs read together: a stored value and the value it is paired with.
 */
public final class g_2 {
    public final long first;
    public final long second;

    public g_2(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
