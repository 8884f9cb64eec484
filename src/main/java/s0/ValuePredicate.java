package s0;

/**
 * A test on a value.
 */
public interface ValuePredicate {
    boolean test(Object value);
}
