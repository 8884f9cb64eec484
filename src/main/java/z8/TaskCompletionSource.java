package z8;

/**
 * Completes a pending task with a result.
 */
public interface TaskCompletionSource {
    void a(Object result);
}
