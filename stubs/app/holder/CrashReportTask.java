// Stand-in for Firebase Crashlytics' report job: kind 7 writes a non-fatal exception event to
// logcat instead of queueing it for upload.
package app.holder;

import com.google.android.gms.internal.ads.mu;

public final class CrashReportTask implements Runnable {
    public final Object event;
    public final int kind;

    public CrashReportTask(Object event, int kind) {
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((mu) event).write();
    }
}
