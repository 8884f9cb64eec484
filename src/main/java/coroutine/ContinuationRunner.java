package coroutine;

/**
 * A transform step that runs again with its own continuation when that is resumed.
 */
public interface ContinuationRunner extends TransformStep {
}
