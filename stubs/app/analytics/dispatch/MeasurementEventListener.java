// Stand-in for Firebase Analytics (measurement): receives events logged by the app.
package app.analytics.dispatch;

import android.os.Bundle;

public interface MeasurementEventListener {
    void logEvent(String origin, String name, Bundle params);
}
