package jobreceivers;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import messaging.LocalMessaging;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * Ends a running job when the download service reports it done. Kind 0 is made by the battery
 * job and kind 1 by the connection job; the report names the job by its job id.
 */
public final class JobFinishedReceiver extends BroadcastReceiver {

    public final JobService job;
    public final JobParameters params;
    public final int kind;

    public JobFinishedReceiver(JobService job, JobParameters params, int kind) {
        this.job = job;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int jobId = intent.getIntExtra(DownloadService.SCHEDULED_JOB_ID, -1);
        int expected = kind == 1 ? DownloadService.JOB_ID_CONNECTION_AVAILABLE : DownloadService.JOB_ID_BATTERY_CHARGED;
        if (jobId != expected) {
            return;
        }
        LocalMessaging.unregister(this);
        job.jobFinished(params, false);
    }
}
