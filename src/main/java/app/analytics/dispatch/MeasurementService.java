package app.analytics.dispatch;

public class MeasurementService {
}
