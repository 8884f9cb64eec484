package b4;

/**
 * What a loader does after a load failed: retry (type 0, or 1 resetting the error count) after
 * retryDelayMs, or give up (2), or give up and fail the source (3).
 */
public final class f_2 {
    public final int type;
    public final long retryDelayMs;
    public final boolean resetErrorCount;

    public f_2(int type, long retryDelayMs, boolean resetErrorCount) {
        this.type = type;
        this.retryDelayMs = retryDelayMs;
        this.resetErrorCount = resetErrorCount;
    }

    /** Whether the load is tried again. */
    public boolean a() {
        return type == 0 || type == 1;
    }
}
