package u0;

/**
 * Supplies a value.
 */
public interface t_2 {
    Object get();
}
