package jobs;

import android.app.job.JobInfo;
import android.content.ComponentName;

import com.google.android.gms.internal.measurement.i2_2;

import settings.AppSettings;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.job.OnBatteryChargedJob;
import valnonix.apps.vd.downloadmanager.job.OnConnectionAvailableJob;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * Builds the jobs that bring the download service back: job 0 waits for a usable network (any
 * network when the download interface setting allows mobile data, else an unmetered one), job 1
 * for the charger. Kind 26 is the only one created.
 */
public final class JobInfoFactory {

    public final int kind;

    public JobInfoFactory(int kind) {
        this.kind = kind;
    }

    public JobInfo create(int jobId) {
        MyApplication context = MyApplication.getInstance();
        if (jobId == DownloadService.JOB_ID_BATTERY_CHARGED) {
            return new JobInfo.Builder(jobId, new ComponentName(context, OnBatteryChargedJob.class))
                    .setRequiresCharging(true)
                    .build();
        }
        int network = JobInfo.NETWORK_TYPE_UNMETERED;
        try {
            if (i2_2.E(AppSettings.appTheme.getString("downloadInterface", "")) == 2) {
                network = JobInfo.NETWORK_TYPE_ANY;
            }
        } catch (Exception e) {
            // an unreadable setting keeps the unmetered default
        }
        return new JobInfo.Builder(jobId, new ComponentName(context, OnConnectionAvailableJob.class))
                .setRequiredNetworkType(network)
                .build();
    }
}
