// Stand-in for Firebase Analytics (measurement): the app runtime with its clock, config and app
// info; no server-side configuration exists, so optional features are off.
package app.analytics.dispatch;

import clock.TimeSource;
import clock.TimeSources;

public final class AnalyticsRuntime {
    /** The app the measurement runs for. */
    public static final class AppInfo {
        public final String appId;

        public AppInfo(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }

    public final TimeSource clock = TimeSources.DEFAULT;
    public final MeasurementConfig config = new MeasurementConfig();
    public final AppInfo info;

    public AnalyticsRuntime(String appId) {
        this.info = new AppInfo(appId);
    }

    public AppInfo appInfo() {
        return info;
    }
}
