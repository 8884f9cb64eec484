package e2;

/**
 * A stream source that plays by a manifest which it reloads: L is the offset of the server clock
 * from the device clock, x goes on with the manifest (scheduling the next reload when asked), w
 * takes a load that was canceled.
 */
public abstract class h_2 {
    public long L;

    public abstract void x(boolean scheduleRefresh);

    public abstract void w(r2.n_2 loadable, long elapsedRealtimeMs, long loadDurationMs);
}
