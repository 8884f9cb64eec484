package alarms;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.SystemClock;

/**
 * Wakes the download service later through the alarm manager, for Android versions without job
 * scheduling of network conditions; or keeps the schedule of the download notification.
 */
public final class AlarmHelper {

    public AlarmManager alarmManager;
    public final Object schedule;

    public AlarmHelper() {
        this.schedule = null;
    }

    public AlarmHelper(Object schedule) {
        this.schedule = schedule;
    }

    public void setAlarm(PendingIntent operation, long delayMillis) {
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delayMillis, operation);
    }

    public void cancel(PendingIntent operation) {
        alarmManager.cancel(operation);
    }
}
