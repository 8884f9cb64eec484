package rm;

/**
 * A callback without arguments.
 */
public interface a_2 {
    void a();
}
