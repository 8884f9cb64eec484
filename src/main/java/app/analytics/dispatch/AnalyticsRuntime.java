package app.analytics.dispatch;

public class AnalyticsRuntime {
}
