package app.analytics.dispatch;

public class ObjectFactory {
}
