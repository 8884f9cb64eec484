package d4;

/**
 * Handles a command of a controller on a session; returns its result.
 */
public interface SessionCommandHandler {
    Object l(PlayerSession session, p_2 controller, int sequence);
}
