/*
 * Reads whether the active network is connected and keeps a value in a flag other threads can
 * read. readState only reads and setState only stores, so callers pass one into the other.
 */
package i5;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tracks whether the device is connected, re-read on each connectivity broadcast. */
public final class NetworkStateTracker {
    public static final int TRACKER_ID = 4;

    public final Context context;
    /**
     * volatile, so a write from the broadcast thread is seen by readers on other threads.
     */
    public volatile boolean connected;

    public NetworkStateTracker(Context context) {
        this.context = context;
    }

    public boolean readState() {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as disconnected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void setState(boolean connected) {
        this.connected = connected;
    }
}
