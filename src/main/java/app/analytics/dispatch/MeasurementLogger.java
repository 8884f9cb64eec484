package app.analytics.dispatch;

public class MeasurementLogger {
}
