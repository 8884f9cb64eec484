// Stand-in for Firebase Crashlytics: the crash log and when logging started.
package crashlog;

public final class CrashLogCore {
    public final long startTime = System.currentTimeMillis();
    public final CrashLogController controller = new CrashLogController();
}
