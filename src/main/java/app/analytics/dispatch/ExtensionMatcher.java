package app.analytics.dispatch;

public class ExtensionMatcher {
}
