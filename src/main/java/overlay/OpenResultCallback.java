package overlay;

/**
 * Told how a launch went: onResult with a result code (5 opened, 6 nothing could open it) for a
 * custom tab, onLaunched for a plain start.
 */
public interface OpenResultCallback {
    void onResult(int code);

    void onLaunched(boolean launched);
}
