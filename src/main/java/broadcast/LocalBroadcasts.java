package broadcast;

import android.content.Intent;

import app.compat.CompatHelper;

/**
 * Sends a broadcast to the receivers inside the app process.
 */
public final class LocalBroadcasts {

    private LocalBroadcasts() {
    }

    public static void sendLocalBroadcast(Intent intent) {
        CompatHelper.sendLocalBroadcast(intent);
    }
}
