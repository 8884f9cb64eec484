package s0;

/**
 * A test on a value.
 */
public interface g_2 {
    boolean test(Object value);
}
