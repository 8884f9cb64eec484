// Stand-in for Firebase Analytics' engagement task: when it fires, the engagement so far is
// recorded through the seeker that scheduled it.
package app.analytics.dispatch;

import android.os.SystemClock;

import app.media.TrackSeeker;

public final class EngagementTask extends DelayedTask {
    public final TrackSeeker tracker;

    public EngagementTask(TrackSeeker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        new Thread(() -> tracker.recordEngagement(SystemClock.elapsedRealtime(), false, false)).start();
    }
}
