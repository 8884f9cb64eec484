// Stand-in for the Firebase Crashlytics analytics listener: receives app events as breadcrumbs.
package analytics;

import android.os.Bundle;

public interface AnalyticsEventSink {
    void recordCustomEvent(Bundle params, String name);
}
