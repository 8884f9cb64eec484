// Stand-in for Firebase Analytics (measurement): the service whose log channels the app's log
// calls go to (logcat).
package app.analytics.dispatch;

import core.LoggingComponent;

public final class AnalyticsService implements LoggingComponent {
    public final Channels channels = new Channels();

    @Override
    public Channels getLogger() {
        return channels;
    }
}
