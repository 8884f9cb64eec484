package tracking;

import logging.Logger2;

/**
 * Records failures the app goes on after, and holds the tracker of the activities in use.
 */
public final class Tracker {

    public static ActivityTracker activityTracker;

    private Tracker() {
    }

    public static void track(Throwable throwable) {
        Logger2.log(throwable);
    }
}
