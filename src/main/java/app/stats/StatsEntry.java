package app.stats;

/**
 * One measured value and how long measuring it took, in milliseconds.
 */
public final class StatsEntry {
    public final Object value;
    public final long latency;

    public StatsEntry(Object value, long latency) {
        this.value = value;
        this.latency = latency;
    }

    public Object getValue() {
        return value;
    }

    public long getLatency() {
        return latency;
    }
}
