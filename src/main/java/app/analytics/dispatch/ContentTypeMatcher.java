package app.analytics.dispatch;

public class ContentTypeMatcher {
}
