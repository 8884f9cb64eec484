// Stand-in for the ads SDK's runtime: its error reporter only logs, since no ads server is reached.
package adruntime;

import android.util.Log;

public final class AdsRuntime {

    public static final AdsRuntime INSTANCE = new AdsRuntime();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {

        public void report(String where, Throwable error) {
            Log.w("AdsRuntime", where, error);
        }
    }
}
