package ah;

import android.os.Bundle;

/**
 * The app's analytics: consent state, events, screen views and the tutorial milestones.
 */
public interface ActivityCallbacks {
    boolean isAnalyticsEnabled();

    void setAnalyticsCollection();

    void logEvent(Bundle bundle, String name);

    void logScreenView(String name);

    void logTutorialBegin();

    void logEventWithName(String screenName, String eventName);

    void logTutorialComplete();
}
