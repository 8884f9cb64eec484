/*
 * Throws IllegalStateException with the message unless on the main thread, including on any thread
 * without a looper.
 */
package threads;

import android.os.Looper;

public final class ThreadChecks {

    public static void ensureUiThread(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
