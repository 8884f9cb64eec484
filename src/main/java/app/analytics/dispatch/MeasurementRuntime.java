package app.analytics.dispatch;

public class MeasurementRuntime {
}
