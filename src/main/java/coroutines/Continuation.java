package coroutines;

/**
 * Receives the outcome of a suspended call when it is ready.
 */
public interface Continuation {

    void resumeWith(Object result);
}
