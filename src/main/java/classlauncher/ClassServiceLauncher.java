package classlauncher;

import android.content.Intent;
import android.os.Build;

import logging.Logger2;
import valnonix.apps.vd.application.MyApplication;

/**
 * Starts a service of the app with an intent.
 */
public class ClassServiceLauncher {

    public final MyApplication context;
    public final Class serviceClass;

    public ClassServiceLauncher(Class serviceClass) {
        this.context = MyApplication.getInstance();
        this.serviceClass = serviceClass;
    }

    /**
     * Returns false when the system refuses to start the service (for example from the background
     * on Android 12 and later).
     */
    public boolean sendIntent(Intent intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
            return true;
        } catch (RuntimeException e) {
            Logger2.log(e);
            return false;
        }
    }
}
