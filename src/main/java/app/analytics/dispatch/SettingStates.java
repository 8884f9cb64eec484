/*
 * Turns one stored character into a consent setting state.
 */
package app.analytics.dispatch;

/**
 * Reads a consent setting from its one-character stored form.
 */
public abstract class SettingStates {
    public static SettingState fromCode(char code) {
        switch (code) {
            case '+':
                return SettingState.POLICY;
            case '0':
                return SettingState.DENIED;
            case '1':
                return SettingState.GRANTED;
            // Every character but '+', '0' and '1' reads as UNINITIALIZED, so an unknown code
            // counts as not set.
            default:
                return SettingState.UNINITIALIZED;
        }
    }
}
