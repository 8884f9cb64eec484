package app.analytics.dispatch;

public interface ErrorSink {
}
