package app.analytics.dispatch;

public class MeasurementFlags {
}
