package app.analytics.dispatch;

public class SettingState {
}
