package checks;

import android.os.Looper;

public final class ObjectUtils {

    public static void checkNotMainThread(String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * A blocking wait must not run on a thread with a looper: the task may be completed by a
     * message to that very looper.
     */
    public static void checkThreadState() {
        if (Looper.myLooper() != null) {
            throw new IllegalStateException("Must not be called on a thread with a looper");
        }
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
