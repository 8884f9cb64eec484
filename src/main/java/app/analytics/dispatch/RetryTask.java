package app.analytics.dispatch;

public class RetryTask {
}
