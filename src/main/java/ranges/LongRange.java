/*
 * Closed range of longs: contains checks first <= value <= last, both ends included.
 */
package ranges;

public final class LongRange extends LongProgression {

    public LongRange(long first, long last) {
        super(first, last);
    }

    public boolean contains(long value) {
        return first <= value && value <= last;
    }
}
