package broadcast;

import android.content.Intent;

import app.compat.CompatHelper;

/**
 * Sends broadcasts to the receivers registered inside the app process.
 */
public abstract class Broadcasts {
    public static void sendLocal(Intent intent) {
        CompatHelper.sendLocalBroadcast(intent);
    }
}
