package app.analytics.dispatch;

public class TriggerUri {
}
