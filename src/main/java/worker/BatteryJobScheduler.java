package worker;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import broadcasts.BroadcastHelper;
import classlauncher.ClassServiceLauncher;
import jobinfo.JobInfos;

/**
 * Follows the battery level and the charger, and brings the download service back when the
 * device is charging. jobId is the scheduled job the service is running for, -1 when none.
 */
public final class BatteryJobScheduler {

    public ClassServiceLauncher launcher;
    public BroadcastHelper broadcaster;
    public int jobId;
    public Object batteryReceiver;
    public Object powerReceiver;
    public Object context;
    public JobInfos jobInfos;

    /** Battery level in percent, -1 until known. */
    public volatile int level = -1;
    public volatile boolean charging;

    /** Reads the current battery state from the sticky battery broadcast. */
    public void readState() {
        Intent status = ((Context) context).registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (status != null) {
            update(status);
        }
    }

    public void update(Intent status) {
        int raw = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (raw >= 0 && scale > 0) {
            level = raw * 100 / scale;
        }
        int plugged = status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        charging = plugged != 0;
    }

    /** True while downloads may run: charging, level unknown, or level above the threshold. */
    public boolean isBatteryOk(int thresholdPercent) {
        return charging || level < 0 || level > thresholdPercent;
    }

    public void scheduleJob() {
        if (jobInfos == null) {
            return;
        }
        JobScheduler scheduler = (JobScheduler) ((Context) context).getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(jobInfos.batteryChargedJob);
    }

    /** Tells the job that started the service that the service is done with it. */
    public void releaseJob(String finishedAction, String jobIdParam) {
        if (jobId != -1) {
            Intent intent = new Intent(finishedAction);
            intent.putExtra(jobIdParam, jobId);
            broadcaster.send(intent);
            jobId = -1;
        }
    }
}
