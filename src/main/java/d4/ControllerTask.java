package d4;

/**
 * An action run for one controller.
 */
public interface ControllerTask {
    void g(p_2 controller);
}
