package app.analytics.dispatch;

public class AnalyticsScope {
}
