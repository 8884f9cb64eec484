/*
 * A lazily created single instance that counts network broadcasts and logs each one under the
 * NetworkStateTracker tag.
 */
package b5;

import android.util.Log;

/** Debug log of the background connectivity tracking. */
public final class LogSink {
    private static LogSink instance;
    public int count;

    /**
     * Synchronized so that two threads cannot each create their own instance.
     */
    public static synchronized LogSink getInstance() {
        if (instance == null) {
            instance = new LogSink();
        }
        return instance;
    }

    public void log() {
        this.count++;
        Log.d("NetworkStateTracker", "Network broadcast received");
    }
}
