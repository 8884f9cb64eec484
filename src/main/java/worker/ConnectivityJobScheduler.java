package worker;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import alarms.AlarmHelper;
import broadcasts.BroadcastHelper;
import classlauncher.ClassServiceLauncher;
import jobinfo.JobInfos;

/**
 * Brings the download service back when a usable network returns: a scheduled job, or the
 * registered connectivity receiver while the service runs. jobId is the scheduled job the service
 * is running for, -1 when none.
 */
public final class ConnectivityJobScheduler {

    public ClassServiceLauncher launcher;
    public BroadcastHelper broadcaster;
    public JobInfos jobInfos;
    public int jobId;
    public Object receiver;
    public Object context;
    public AlarmHelper alarmHelper;

    public void scheduleJob() {
        JobScheduler scheduler = (JobScheduler) ((Context) context).getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.schedule(jobInfos.connectionAvailableJob);
    }

    public void cancelJob() {
        JobScheduler scheduler = (JobScheduler) ((Context) context).getSystemService(Context.JOB_SCHEDULER_SERVICE);
        scheduler.cancel(jobInfos.connectionAvailableJob.getId());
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
