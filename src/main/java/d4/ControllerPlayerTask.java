package d4;

/**
 * An action run on a session's player for a controller.
 */
public interface ControllerPlayerTask {
    void e(i1_2 player, p_2 controller);
}
