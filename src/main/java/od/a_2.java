package od;

/**
 * Provides a value when asked.
 */
public interface a_2 {
    Object a_5();
}
