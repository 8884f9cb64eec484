package time;

public final class DurationJvm {

    /**
     * Low-bit value of the millisecond form.
     */
    public static final int MARKER = 1;
}
