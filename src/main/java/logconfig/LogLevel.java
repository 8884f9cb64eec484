package logconfig;

import android.util.Log;

/**
 * The lowest level the app logs at: verbose in debuggable builds, warnings otherwise.
 */
public abstract class LogLevel {
    public static final int level = Log.isLoggable("VideoDownloader", Log.DEBUG) ? Log.VERBOSE : Log.WARN;
}
