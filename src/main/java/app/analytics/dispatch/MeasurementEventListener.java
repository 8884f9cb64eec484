package app.analytics.dispatch;

public interface MeasurementEventListener {
}
