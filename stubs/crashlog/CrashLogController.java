// Stand-in for Firebase Crashlytics: the crash log, kept in memory on this device only.
package crashlog;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CrashLogController {
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final ArrayList<String> lines = new ArrayList<>();
}
