package app.analytics.dispatch;

public class SettingStates {
}
