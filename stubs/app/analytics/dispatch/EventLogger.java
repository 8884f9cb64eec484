// Stand-in for Firebase Analytics (measurement): logs events locally through the runtime's log;
// nothing is uploaded.
package app.analytics.dispatch;

import android.os.Bundle;
import android.util.Log;

public final class EventLogger {
    public final AnalyticsRuntime runtime;

    public EventLogger(AnalyticsRuntime runtime) {
        this.runtime = runtime;
    }

    public void logEventInternal(String origin, String name, Bundle params, boolean fromApp, boolean checkConsent, long time) {
        Log.v("FA", "Event " + origin + "/" + name + " at " + time + ": " + params);
    }
}
