package e2;

import java.io.IOException;

/**
 * Receives the server time that a DASH stream's timing element points to: the offset of the
 * server clock is kept and the manifest is processed with it; on failure it is processed without.
 */
public final class UtcTimestampCallback implements r2.f_2 {
    public final h_2 source;

    public UtcTimestampCallback(h_2 source) {
        this.source = source;
    }

    @Override
    public void onLoadCompleted(r2.SafeFlowCollector loadable, long elapsedRealtimeMs, long loadDurationMs) {
        source.L = ((Long) ((r2.n_2) loadable).A) - elapsedRealtimeMs;
        source.x(true);
    }

    @Override
    public void onLoadCanceled(r2.SafeFlowCollector loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        source.w((r2.n_2) loadable, elapsedRealtimeMs, loadDurationMs);
    }

    @Override
    public b4.f_2 onLoadError(r2.SafeFlowCollector loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount) {
        x1.b_2.q("Failed to resolve time offset.", error);
        source.x(true);
        return r2.k_2.f;
    }
}
