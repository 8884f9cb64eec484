package d4;

/**
 * Handles a command of a controller on a session; returns its result.
 */
public interface y_2 {
    Object l(z_2 session, p_2 controller, int sequence);
}
