package z8;

/**
 * Runs when a task ended and gives what follows from it.
 */
public interface a_2 {
    Object u(p_2 task);
}
