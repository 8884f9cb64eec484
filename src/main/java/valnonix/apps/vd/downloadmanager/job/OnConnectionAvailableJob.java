/*
 * A JobService run for the connection-available job that forwards its start and stop to
 * DownloadService as intents tagged with JOB_ID_CONNECTION_AVAILABLE. While the job runs, a
 * JobFinishedReceiver listens locally for JOB_FINISHED. DownloadService.onDestroy sends that
 * broadcast for any job id it still holds. The receiver is removed on stop, on destroy, or when
 * the start intent cannot be sent.
 */
package valnonix.apps.vd.downloadmanager.job;

import launcher.ServiceLauncher;

import applauncher.AppServiceLauncher;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.content.IntentFilter;

import messaging.LocalMessaging;

import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

import jobreceivers.JobFinishedReceiver;

public class OnConnectionAvailableJob
  extends JobService {

  public static final int jobId = 0;

  public JobFinishedReceiver finishedReceiver;

  @Override
  public final void onDestroy() {
    super.onDestroy();

    if (finishedReceiver != null) {
      LocalMessaging.unregister(finishedReceiver);
      finishedReceiver = null;
    }
  }

  @Override
  public final boolean onStartJob(final JobParameters params) {
    // Registers at most one receiver, so a repeated start does not add a second listener.
    if (finishedReceiver == null) {
      JobFinishedReceiver finishedReceiver =
          new JobFinishedReceiver(this, params, 1);

      LocalMessaging.register(finishedReceiver,
          new IntentFilter(DownloadService.JOB_FINISHED));

      this.finishedReceiver = finishedReceiver;
    }

    ServiceLauncher launcher =
        new AppServiceLauncher(10);

    Intent intent =
        new Intent(DownloadService.SCHEDULED_JOB_START, null,
            (MyApplication) launcher.context, DownloadService.class);

    intent.putExtra(DownloadService.SCHEDULED_JOB_ID,
        DownloadService.JOB_ID_CONNECTION_AVAILABLE);

    boolean started = launcher.sendIntent(intent);

    // When the intent could not be sent nothing will finish the job, so the receiver is dropped at
    // once.
    if (started == false) {
      if (finishedReceiver != null) {
        LocalMessaging.unregister(finishedReceiver);

        finishedReceiver = null;
      }
    }

    // Returning true tells the system the job keeps running after this method returns.
    return started;
  }

  @Override
  public final boolean onStopJob(final JobParameters params) {
    if (finishedReceiver != null) {
      LocalMessaging.unregister(finishedReceiver);

      finishedReceiver = null;
    }

    ServiceLauncher launcher =
        new AppServiceLauncher(10);

    Intent intent =
        new Intent(DownloadService.SCHEDULED_JOB_SHUTDOWN, null,
            (MyApplication) launcher.context, DownloadService.class);

    intent.putExtra(DownloadService.SCHEDULED_JOB_ID,
        DownloadService.JOB_ID_CONNECTION_AVAILABLE);

    launcher.sendIntent(intent);

    // Returning false asks the system not to reschedule the stopped job.
    return false;
  }

}
