package app.analytics.dispatch;

public interface EventSink {
}
