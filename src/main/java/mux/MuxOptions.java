package mux;

import progress.ProgressCallback;

/**
 * Progress relay handed to a muxer: each report goes on to callback, a ProgressCallback set by
 * the owner before the muxer starts.
 */
public final class MuxOptions implements ProgressCallback {
    public final int kind;
    public Object callback;

    public MuxOptions(int kind, boolean unused) {
        this.kind = kind;
    }

    @Override
    public void updateSampleRate(int current, int max) {
        if (callback != null) {
            ((ProgressCallback) callback).onProgress(current, max);
        }
    }
}
