/*
 * An Android Service that hands every start intent to one background DownloadWorkerThread.
 * onCreate wires that thread with a connectivity job scheduler, a battery job scheduler, their
 * receivers, a pending-download notification scheduler and a listener holder. It then registers
 * receivers, depending on the SDK level, and starts the thread last. onStartCommand first promotes
 * the service to the foreground, then queues the intent and notes the start id. A null intent is
 * sent again as SERVICE_RESTART_INTERNAL. onDestroy interrupts and joins the thread, broadcasts
 * JOB_FINISHED for any job id a scheduler still holds, and unregisters receivers under the same
 * SDK checks used to register them.
 */
package valnonix.apps.vd.downloadmanager.service;

import alarms.AlarmHelper;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.app.ServiceStartNotAllowedException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;

import filters.DownloadFilter;

import worker.BatteryJobScheduler;
import worker.ConnectivityJobScheduler;
import worker.DownloadWorkerThread;

import com.google.android.gms.internal.ads.mr;

import formatting.ValueFormatter;

import receivers.BatteryStateReceiver;
import receivers.ConnectivityReceiver;
import receivers.PowerReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

import downloads.DownloadRepository;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import progress.ProgressState;

import classlauncher.ClassServiceLauncher;

import core.CoreComponent;

import broadcasts.BroadcastHelper;
import app.helpers.AppHelpers;
import holders.ContextHolder;
import jobinfo.JobInfos;
import jobs.JobInfoFactory;
import messaging.LocalMessaging;
import notifications.NotificationText;
import notification.ServiceNotifier;
import notify.NotificationPoster;
import status.StatusReporter;
import tracking.Tracker;
import ui.UiUtils;

public class DownloadService
  extends Service {

  /**
   * Action strings sent in by MyApplication, the broadcast receivers and the scheduled jobs, each
   * in its own intent to this service.
   */
  public static final String ON_ENTER_FOREGROUND =
      "DOWNLOAD_ON_ENTER_FOREGROUND";
  public static final String BATTERY_CHARGER_STATE_CHANGE =
      "DOWNLOAD_BATTERY_CHARGER_STATE_CHANGE_IND";
  public static final String IS_BATTERY_CHARGING =
      "IS_BATTERY_CHARGING_PARAM";
  public static final String CONNETIVITY_CHANGE =
      "DOWNLOAD_CONNECTIVITY_CHANGE_IND";

  public static final String ON_APPLICATION_START =
      "DOWNLOAD_ON_APPLICATION_START";

  public static final String SCHEDULED_JOB_START =
      "DOWNLOAD_SCHEDULED_JOB_START_IND";
  /**
   * Extra key whose int value is JOB_ID_CONNECTION_AVAILABLE or JOB_ID_BATTERY_CHARGED. The
   * JOB_FINISHED broadcast uses the same key.
   */
  public static final String SCHEDULED_JOB_ID =
      "SCHEDULED_JOB_ID_PARAM";
  public static final String SCHEDULED_JOB_SHUTDOWN =
      "DOWNLOAD_SCHEDULED_JOB_SHUTDOWN_IND";

  /** Sent when a scheduled job has finished */
  public static final String JOB_FINISHED =
      "DOWNLOAD_JOB_FINISHED_IND";

  //  connection available scheduled job
  public static final int JOB_ID_CONNECTION_AVAILABLE = 0;

  //  battery charged scheduled job
  public static final int JOB_ID_BATTERY_CHARGED = 1;

  // service restart intent
  public static final String SERVICE_RESTART_INTERNAL =
      "DOWNLOAD_SERVICE_RESTART_INTERNAL_IND";

  public static final int serviceId = 0;

  /** 1 while the service exists, 0 otherwise. */
  public static volatile int status;

  /**
   * Written under the service's own lock in onStartCommand.
   */
  public Integer lastStartId;

  public DownloadWorkerThread workerThread;

  /**
   * Static, so it can be called without a running service. It returns the repository's entries
   * that pass DownloadFilter(7).
   */
  public static ArrayList getDownloads() {
    return DownloadRepository.getInstance().filter(new DownloadFilter(7));
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    // Set before any wiring, and reset to 0 first thing in onDestroy.
    status = 1;

    CoreComponent timer = new CoreComponent(this, 6);

    // worker thread
    DownloadWorkerThread workerThread =
        new DownloadWorkerThread("DownloadServiceThread");

    workerThread.taskMap = new HashMap<>(4);
    workerThread.stateMap = new HashMap<>(4);
    // The queue is unbounded, so put in onStartCommand never waits for space.
    workerThread.intentQueue = new LinkedBlockingQueue<>();
    workerThread.wasInterrupted = workerThread.isInterrupted();
    workerThread.timer = timer;
    workerThread.broadcaster = new BroadcastHelper(26);
    workerThread.serviceClass = getClass();

    // connectivity job scheduler
    ConnectivityJobScheduler scheduler =
        new ConnectivityJobScheduler();

    scheduler.launcher = new ClassServiceLauncher(DownloadService.class);
    scheduler.broadcaster = new BroadcastHelper(26);

    JobInfos jobInfos =
        new JobInfos();

    JobInfoFactory jobInfoFactory =
        new JobInfoFactory(26);

    jobInfos.factory = jobInfoFactory;
    // Battery is created with 1 and connection with 0, matching JOB_ID_BATTERY_CHARGED and
    // JOB_ID_CONNECTION_AVAILABLE.
    jobInfos.batteryChargedJob = jobInfoFactory.create(1);
    jobInfos.connectionAvailableJob = jobInfoFactory.create(0);

    scheduler.jobInfos = jobInfos;

    // A value of -1 means the scheduler holds no job. onDestroy sends JOB_FINISHED only for other
    // values.
    scheduler.jobId = -1;

    // The receiver is created on every SDK level, but it is registered and unregistered only on
    // API 24 and later.
    ConnectivityReceiver receiver =
        new ConnectivityReceiver(scheduler, 1);
    scheduler.receiver = receiver;

    scheduler.context = this;

    AlarmHelper job_scheduler_helper =
        new AlarmHelper();

    job_scheduler_helper.alarmManager =
        (AlarmManager) this.getSystemService(ALARM_SERVICE);

    scheduler.alarmHelper = job_scheduler_helper;

    workerThread.jobScheduler = scheduler;

    // battery job scheduler

    BatteryJobScheduler scheduler1 =
        new BatteryJobScheduler();

    scheduler1.launcher = new ClassServiceLauncher(DownloadService.class);
    scheduler1.broadcaster = new BroadcastHelper(26);

    scheduler1.jobId = -1;

    BatteryStateReceiver receiver1 =
        new BatteryStateReceiver(
            scheduler1, 1);

    scheduler1.batteryReceiver = receiver1;

    PowerReceiver receiver2 =
        new PowerReceiver(scheduler1, 1);

    scheduler1.powerReceiver = receiver2;

    scheduler1.context = this;

    workerThread.jobScheduler1 = scheduler1;

    StatusReporter connectivityStateProvider =
        new StatusReporter(6, false);

    connectivityStateProvider.launcher = new ClassServiceLauncher(DownloadService.class);

    workerThread.connectivityStateProvider = connectivityStateProvider;

    mr alarmPendingDownloadSchedule =
        new mr(5, false);

    NotificationText pendingText = new NotificationText(9);
    pendingText.text = UiUtils.getString(R.string.downloadPending);
    alarmPendingDownloadSchedule.w = pendingText;
    alarmPendingDownloadSchedule.x_3 = new ValueFormatter(7);
    alarmPendingDownloadSchedule.y = new ProgressState();

    // getInstance throws if no MyApplication exists, so the service relies on the application
    // having been constructed.
    MyApplication application = MyApplication.getInstance();
    NotificationPoster poster = new NotificationPoster(application);
    AlarmHelper notificationAlarmHelper = new AlarmHelper(alarmPendingDownloadSchedule);
    ServiceNotifier notifier = new ServiceNotifier();
    notifier.poster = poster;
    notifier.alarmHelper = notificationAlarmHelper;
    Application app = AppHelpers.application;
    notifier.contextHolder = new ContextHolder(app);
    notifier.visible = false;
    CoreComponent notifierComponent = new CoreComponent(25, false);
    notifierComponent.target = notifier;
    alarmPendingDownloadSchedule.z = notifierComponent;

    workerThread.alarmPendingDownloadSchedule = alarmPendingDownloadSchedule;

    ContextHolder listeners =
        new ContextHolder(0);

    listeners.context = this.getApplicationContext();

    workerThread.downloadListeners = listeners;

    // connectivity change
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      IntentFilter intentFilter =
          new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
      // onDestroy repeats this SDK check before unregistering, since unregistering a receiver that
      // was never registered throws IllegalArgumentException.
      registerReceiver(receiver, intentFilter);
    }

    // battery charged
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      IntentFilter intentFilter;

      intentFilter =
          new IntentFilter(Intent.ACTION_POWER_CONNECTED);
      // The same receiver is registered with two filters. A single unregisterReceiver call in
      // onDestroy removes both.
      registerReceiver(receiver2, intentFilter);

      intentFilter =
          new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);
      registerReceiver(receiver2, intentFilter);
    }

    // battery state
    IntentFilter intentFilter =
        new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current battery
    // state right away. It is registered on every SDK level, and onDestroy always unregisters it.
    registerReceiver(receiver1, intentFilter);

    // thread starting
    this.workerThread =
        workerThread;
    // The thread starts only after every field it reads has been set.
    workerThread.start();
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    status = 0;

    DownloadWorkerThread workerThread = this.workerThread;

    // Interrupts the thread, then waits at most SHUTDOWN_TIMEOUT. An interrupted wait is ignored
    // so the cleanup below still runs.
    workerThread.interrupt();

    try {
      workerThread.join(DownloadWorkerThread.SHUTDOWN_TIMEOUT);
    } catch (InterruptedException e) {
    }

    // connectivity change
    ConnectivityJobScheduler scheduler =
        workerThread.jobScheduler;

    // report the finished job and release its id
    int jobId;
    // Example: if the connectivity scheduler still holds id 0, a JOB_FINISHED intent with
    // SCHEDULED_JOB_ID 0 goes out and the id goes back to -1.
    if ((jobId = scheduler.jobId) != -1) {
      Intent intent = new Intent(JOB_FINISHED);
      intent.putExtra(SCHEDULED_JOB_ID, jobId);
      LocalMessaging.send(intent);

      scheduler.jobId = -1;
    }

    // Same API 24 condition as the registration in onCreate.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      ConnectivityReceiver connectivityChangeReceiver =
          (ConnectivityReceiver)
              scheduler.receiver;
      ((Context) scheduler.context).unregisterReceiver(connectivityChangeReceiver);
    }

    // battery charged
    BatteryJobScheduler scheduler1 =
        workerThread.jobScheduler1;

    // report the finished job and release its id
    if ((jobId = scheduler1.jobId) != -1) {
      Intent intent = new Intent(JOB_FINISHED);
      intent.putExtra(SCHEDULED_JOB_ID, jobId);
      LocalMessaging.send(intent);

      scheduler1.jobId = -1;
    }

    Context context0 =
        (Context) scheduler1.context;

    // API 26 is Android O, the same level that guards the power receiver's registration.
    if (Build.VERSION.SDK_INT >= 26)
      context0.unregisterReceiver((PowerReceiver) scheduler1.powerReceiver);

    context0.unregisterReceiver((BatteryStateReceiver) scheduler1.batteryReceiver);
  }

  /**
   * The notification id passed to startForeground, which must not be zero.
   */
  private static final int REQUESTED_FOREGROUND_SERVICE_ID = 500;

  @Override
  public final int onStartCommand(Intent intent, int flags, int startId) {
    // Below API 23 the service is not promoted to the foreground.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        startForeground(REQUESTED_FOREGROUND_SERVICE_ID, AppHelpers.buildForegroundNotification());
      } catch (RuntimeException exception) {
        // ServiceStartNotAllowedException exists only from API 31. In that case the failure is
        // recorded, a preference flag is set, and START_NOT_STICKY keeps the system from
        // recreating the service. Any other exception is rethrown.
        if (Build.VERSION.SDK_INT >= 31) {
          if (exception instanceof ServiceStartNotAllowedException) {
            Tracker.track(exception);


            // Initialises the preferences before LocalMessaging.preferences is written on the next
            // line.
            LocalMessaging.initPreferences();

            LocalMessaging.preferences.putBoolean("hadBackgroundDownloadBatteryOptimizationProblem", true);

            return START_NOT_STICKY;
          }
        }

        throw exception;
      }
    }

    if (intent == null) {
      // a null intent means the service was restarted by the system
      ClassServiceLauncher launcher =
          new ClassServiceLauncher(getClass());

      // A LinkedBlockingQueue rejects null, so a restart is sent again as an explicit
      // SERVICE_RESTART_INTERNAL intent instead of being queued.
      launcher.sendIntent(new Intent(SERVICE_RESTART_INTERNAL, null,
          (MyApplication) launcher.context, launcher.serviceClass));
    }
    else {
      DownloadWorkerThread workerThread =
          this.workerThread;

      try {
        workerThread.intentQueue.put(intent);
      } catch (InterruptedException e) {
      }
    }

    // The id is noted once the intent is queued: the worker stops the service by it only when the
    // queue is empty, and a start not yet noted has a newer id, which keeps the service.
    synchronized (this) {
      lastStartId = startId;
    }

    int result;

    // START_STICKY makes the system recreate a killed service with a null intent, which is the
    // case handled above.
    result = START_STICKY;
    return result;
  }

  @Override
  public final IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind to this service.
    return null;
  }

}
