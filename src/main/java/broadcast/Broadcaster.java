package broadcast;

import android.content.Intent;

import classlauncher.ClassServiceLauncher;

/**
 * Sends requests to a service of the app.
 */
public final class Broadcaster extends ClassServiceLauncher {

    public Broadcaster(Class serviceClass) {
        super(serviceClass);
    }

    public void startService(Intent intent) {
        sendIntent(intent);
    }
}
