package overlay;

/**
 * Told when a launch has been handed to the system.
 */
public interface CompletionCallback {
    void onComplete();
}
