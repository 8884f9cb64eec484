package d4;

/**
 * An action run for one controller.
 */
public interface c1_2 {
    void g(p_2 controller);
}
