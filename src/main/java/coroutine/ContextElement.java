package coroutine;

/**
 * A context holding exactly one element, itself.
 */
public interface ContextElement extends CoroutineContextValue {
    ContextKey getKey();
}
