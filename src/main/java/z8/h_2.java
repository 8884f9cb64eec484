package z8;

/**
 * Completes a pending task with a result.
 */
public interface h_2 {
    void a(Object result);
}
