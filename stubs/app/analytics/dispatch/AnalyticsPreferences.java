// Stand-in for Firebase Analytics' stored state: the last time the app was active.
package app.analytics.dispatch;

import java.util.concurrent.atomic.AtomicLong;

public final class AnalyticsPreferences {
    public final AtomicLong lastActiveTime = new AtomicLong();
}
