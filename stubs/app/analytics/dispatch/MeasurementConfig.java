// Stand-in for Firebase Analytics (measurement) configuration: no server-side flags are
// available, so every optional feature is off.
package app.analytics.dispatch;

public final class MeasurementConfig {
    public boolean isEnabled(String appId, String flag) {
        return false;
    }
}
