// Stand-in for Firebase Analytics' remote flags: fixed names and their default values.
package app.analytics.dispatch;

public final class AnalyticsFlags {
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object override) {
            return override != null ? override : this.defaultValue;
        }
    }

    public static final String TRIGGER_NOTIFICATIONS = "trigger_notifications";
    /** Interval between engagement reports, in milliseconds. */
    public static final Flag engagementInterval = new Flag(3600000L);

    private AnalyticsFlags() {
    }
}
