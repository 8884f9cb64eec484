package app.analytics.dispatch;

public class TriggerHost {
}
