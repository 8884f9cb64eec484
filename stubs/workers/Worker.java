// Stand-in for the crash-reporting service (Firebase Crashlytics) started at launch: kind 18 installs
// an uncaught-exception handler that logs the crash and hands it on to the previous handler.
package workers;

import android.util.Log;

public class Worker {

    public final int kind;

    public Worker(int kind) {
        this.kind = kind;
    }

    public void init() {
        switch (kind) {
            case 18: {
                final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                    Log.e("CrashReport", "Uncaught exception in " + thread.getName(), error);
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                });
                break;
            }
        }
    }
}
