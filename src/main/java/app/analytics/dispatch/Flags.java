package app.analytics.dispatch;

public class Flags {
}
