// Stand-in for Google Play services' error notification: records that an error was reported.
package availability;

import android.util.Log;

public final class Notifier {
    public static void handleError(int errorCode) {
        StateFlags.flag.set(true);
        Log.w("PlayServices", "Security provider update failed: " + errorCode);
    }
}
