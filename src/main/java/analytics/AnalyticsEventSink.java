package analytics;

public interface AnalyticsEventSink {
}
