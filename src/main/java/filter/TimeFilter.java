package filter;

/**
 * When a filter stops applying (milliseconds since the epoch).
 */
public final class TimeFilter {
    public long timestamp;

    public boolean isExpired(long nowMillis) {
        return nowMillis >= timestamp;
    }
}
