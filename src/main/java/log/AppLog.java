package log;

import android.util.Log;

/**
 * Debug lines of the download controller's engine handling.
 */
public final class AppLog {

    private static final String TAG = "DownloadController";

    private AppLog() {
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
