// Stand-in for the consent SDK's (UMP) main-thread helpers.
package app.consent2;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
