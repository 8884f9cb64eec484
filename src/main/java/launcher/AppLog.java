/*
 * Writes info-level messages to the Android log under the tag "Launcher".
 */
package launcher;

import android.util.Log;

public abstract class AppLog {
    public static void info(String message) {
        Log.i("Launcher", message);
    }
}
