package app.analytics.dispatch;

/**
 * A consent setting: not set yet, left to the default policy, denied or granted.
 */
public enum SettingState {
    UNINITIALIZED,
    POLICY,
    DENIED,
    GRANTED
}
