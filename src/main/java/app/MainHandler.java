/*
 * One shared Handler bound to the main thread's looper.
 */
package app;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {

    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
}
