package app.analytics.dispatch;

public class AnalyticsService {
}
