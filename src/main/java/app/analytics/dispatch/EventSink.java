package app.analytics.dispatch;

/**
 * Receives request latencies: a success with its start time, a failure with its reason.
 */
public interface EventSink {
    void c(int eventType, long startTime);

    void m(int eventType, long startTime, String errorReason);
}
