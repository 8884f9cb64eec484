package dc;

/**
 * A session event to be reported.
 */
public interface SessionEvent {
}
