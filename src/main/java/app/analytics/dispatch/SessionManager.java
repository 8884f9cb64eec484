package app.analytics.dispatch;

public class SessionManager {
}
