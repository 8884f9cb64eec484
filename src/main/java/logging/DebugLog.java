/*
 * Writes a debug line tagged MediaParser: the message followed directly by the value.
 */
package logging;

import android.util.Log;

public final class DebugLog {

    public static void log(String message, int value) {
        Log.d("MediaParser", message + value);
    }
}
