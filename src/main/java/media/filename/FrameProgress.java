/*
 * Counts setup calls as progress steps and reports each step to a ProgressCallback.
 */
package media.filename;

import app.helpers.AppHelpers;

import app.media2.MediaHelper;

import progress.ProgressCallback;

public final class FrameProgress extends MediaHelper {
    public ProgressCallback callback;
    public int frameIndex;
    public int frameTotal;

    public FrameProgress(int sampleCount) {
        super(sampleCount);
    }

    @Override
    public final void onSetup() {
        // The counter is incremented before reporting, so the first call reports 1 of frameTotal.
        // Both callback and frameTotal must be set before the first call.
        ++frameIndex;
        int[] progress = AppHelpers.toProgressPair(frameIndex, frameTotal);
        callback.onProgress(progress[0], progress[1]);
    }
}
