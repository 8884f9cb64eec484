package coroutine;

/**
 * A coroutine context: a set of elements, each under its own key.
 */
public interface CoroutineContextValue {
    /** Accumulates the elements, starting from initial, through operation. */
    Object fold(Object initial, Object operation);
}
