package app.analytics.dispatch;

public class EventLogger {
}
