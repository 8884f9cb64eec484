package time;

/**
 * A duration packed in a long: the amount shifted left by one, the low bit 0 for nanoseconds
 * and 1 for milliseconds.
 */
public final class Duration {

    /**
     * Low-bit value of the nanosecond form.
     */
    public static final int MARKER = 0;
}
