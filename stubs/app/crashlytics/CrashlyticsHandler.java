// Stand-in for Firebase Crashlytics' report handler: its worker runs log and crash records in
// order; records go to logcat only.
package app.crashlytics;

import app.workers.ReportExecutor;

public final class CrashlyticsHandler {
    public final ReportExecutor worker = new ReportExecutor();
}
