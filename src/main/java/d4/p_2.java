package d4;

/**
 * A controller connected to a session.
 */
public interface p_2 {
}
