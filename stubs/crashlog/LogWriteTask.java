// Stand-in for Firebase Crashlytics: appends one timestamped line to the crash log, keeping the
// last 64.
package crashlog;

public final class LogWriteTask implements Runnable {
    public final CrashLogController controller;
    public final long timestamp;
    public final String message;

    public LogWriteTask(CrashLogController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (controller.lines) {
            controller.lines.add(timestamp + " " + message);
            if (controller.lines.size() > 64) {
                controller.lines.remove(0);
            }
        }
    }
}
