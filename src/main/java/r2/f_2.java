package r2;

import java.io.IOException;

/**
 * Told how a load of a loader ended: completed, canceled (released when the loader is shut down)
 * or failed, where the answer says whether to retry.
 */
public interface f_2 {
    void onLoadCompleted(SafeFlowCollector loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(SafeFlowCollector loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    b4.f_2 onLoadError(SafeFlowCollector loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
