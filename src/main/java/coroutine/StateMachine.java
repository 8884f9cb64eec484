package coroutine;

/**
 * A mapper whose suspended state lives in its continuation.
 */
public interface StateMachine extends Mapper {
}
