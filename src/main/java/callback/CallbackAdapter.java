package callback;

import progress.ProgressCallback;

/**
 * Passes events on to target, by kind: 16 forwards progress to a ProgressCallback. Subclasses
 * handle ad load failures (advance).
 */
public class CallbackAdapter implements ProgressCallback {
    public final int kind;
    public Object target;

    public CallbackAdapter(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public void updateSampleRate(int current, int max) {
        ((ProgressCallback) target).onProgress(current, max);
    }

    /** An ad of the placement this adapter watches failed to load or show. */
    public void advance() {
        // kind 16 forwards progress only; it watches no ad placement
    }
}
