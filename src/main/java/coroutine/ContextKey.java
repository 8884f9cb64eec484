package coroutine;

/**
 * The key that one kind of context element is stored under.
 */
public interface ContextKey {
}
