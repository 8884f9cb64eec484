package ga;

/**
 * A command sent to a session.
 */
public interface g0_2 {
}
