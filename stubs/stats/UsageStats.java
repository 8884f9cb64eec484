// Stand-in for Firebase Analytics user properties: the property is written to the log instead
// of being sent.
package stats;

import android.util.Log;

public final class UsageStats {
    public static void record(String property, String value) {
        Log.d("UsageStats", property + "=" + value);
    }
}
