package ranges;

/**
 * The longs from first to last.
 */
public class LongProgression {

    public final long first;
    public final long last;

    public LongProgression(long first, long last) {
        this.first = first;
        this.last = last;
    }
}
