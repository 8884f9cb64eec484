package app.ads3;

import android.util.Log;

/**
 * Something whose requests are timed; latencyTracker records each request's latency, t for a
 * success, v for a failure with its reason.
 */
public class LatencyHost {
    /** Records request latencies to the log. */
    public static final class Tracker {
        public void t(int eventType, long latencyMs) {
            Log.d("Latency", "event " + eventType + " took " + latencyMs + " ms");
        }

        public void v(int eventType, long latencyMs, Object request, Object response, String errorReason) {
            Log.d("Latency", "event " + eventType + " failed after " + latencyMs + " ms: " + errorReason);
        }
    }

    public final Tracker latencyTracker = new Tracker();
}
