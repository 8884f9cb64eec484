package progress;

/**
 * Receives progress as a current value out of a maximum. Implementations receive it in
 * updateSampleRate; callers may report through either name.
 */
public interface ProgressCallback {
    void updateSampleRate(int current, int max);

    default void onProgress(int current, int max) {
        updateSampleRate(current, max);
    }
}
