// Stand-in for Firebase Analytics (measurement) feature flags.
package app.analytics.dispatch;

public final class MeasurementFlags {
    public static final String SESSION_START_FLAG = "session_start_service_call";
}
