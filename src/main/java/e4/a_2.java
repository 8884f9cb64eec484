package e4;

/**
 * Shows what it was created for.
 */
public interface a_2 {
    void y();
}
