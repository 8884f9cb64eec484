package work;

import android.util.Log;

/** The log that background work scheduling reports to. */
public final class WorkLog {
    private static final WorkLog instance = new WorkLog();

    public static WorkLog get() {
        return instance;
    }

    /** Notes that work which was already enqueued was offered again. */
    public void debug() {
        Log.d("WorkScheduler", "Already enqueued work was not enqueued again");
    }
}
