/*
 * Finishes a running scheduled job when a matching completion broadcast arrives. jobType 0 stands
 * for OnBatteryChargedJob and any other value for OnConnectionAvailableJob. The service passed to
 * the constructor must be an instance of that class, or the cast in finishJob throws
 * ClassCastException. onReceive compares the job id carried in the intent with the id in the held
 * JobParameters. Only on a match does it finish the job and unregister the job's own completion
 * receiver.
 */
package app.jobs.receiver;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.compat.CompatHelper;

import valnonix.apps.vd.downloadmanager.job.OnBatteryChargedJob;
import valnonix.apps.vd.downloadmanager.job.OnConnectionAvailableJob;

public final class JobCompletionReceiver extends BroadcastReceiver {
    public final JobService jobService;
    public final JobParameters jobParams;
    public final int jobType;

    public JobCompletionReceiver(JobService service, JobParameters params, int jobType) {
        this.jobType = jobType;
        this.jobService = service;
        this.jobParams = params;
    }

    /**
     * Both branches read the SCHEDULED_JOB_ID_PARAM extra, giving -1 when it is absent.
     */
    public final int readJobId(Intent intent) {
        switch (this.jobType) {
            default: {
                return intent.getExtras().getInt("SCHEDULED_JOB_ID_PARAM", -1);
            }
            case 0: {
                return intent.getExtras().getInt("SCHEDULED_JOB_ID_PARAM", -1);
            }
        }
    }

    /**
     * The names follow the same jobType split as finishJob.
     */
    public final String getJobName() {
        switch (this.jobType) {
            default: {
                int jobId = OnConnectionAvailableJob.jobId;
                return "OnConnectionAvailableJob_DM";
            }
            case 0: {
                int jobId = OnBatteryChargedJob.jobId;
                return "OnBatteryChargedJob_DM";
            }
        }
    }

    /**
     * jobFinished is called with wantsReschedule false, so the system does not reschedule this
     * run. The job's finishedReceiver is then unregistered and cleared, so a second call skips the
     * unregister.
     */
    public final void finishJob(JobParameters params) {
        switch (this.jobType) {
            default: {
                OnConnectionAvailableJob job = (OnConnectionAvailableJob)this.jobService;
                ((JobService)job).jobFinished(params, false);
                int jobId = OnConnectionAvailableJob.jobId;
                if (job.finishedReceiver != null) {
                    CompatHelper.unregisterLocalReceiver(job.finishedReceiver);
                    job.finishedReceiver = null;
                }
                return;
            }
            case 0: {
                OnBatteryChargedJob job = (OnBatteryChargedJob)this.jobService;
                ((JobService)job).jobFinished(params, false);
                int jobId = OnBatteryChargedJob.jobId;
                if (job.finishedReceiver != null) {
                    CompatHelper.unregisterLocalReceiver(job.finishedReceiver);
                    job.finishedReceiver = null;
                }
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int jobId = this.readJobId(intent);
        // Broadcasts for other job ids are ignored, so this receiver finishes only its own job.
        if (jobId == this.jobParams.getJobId()) {
            String jobName = this.getJobName();
            this.finishJob(this.jobParams);
        }
    }
}
