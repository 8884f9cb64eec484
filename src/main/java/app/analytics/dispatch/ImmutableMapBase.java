package app.analytics.dispatch;

public class ImmutableMapBase {
}
