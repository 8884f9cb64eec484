/*
 * Runs the download service as a queue-driven loop. The service and the download threads put
 * intents on intentQueue, run takes them one at a time, handle dispatches each by action, and
 * schedule then compares the network, the battery and the active limit with the stored downloads
 * to start or stop tasks. taskMap holds the running tasks and stateMap the status each is being
 * stopped into; a download thread reports through onTaskEnded, and taskEnded drops the entry when
 * that intent comes up. Each pass also redraws the progress notice, and once no task runs and no
 * intent waits the service is told to stop.
 */
package worker;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import aj.TrackSpec;
import media.parse.session.TrackFormat;
import app.ads.rules.ContentTypeClassifier;
import app.download.DownloadErrors;
import app.download.FileNames;
import app.download.DownloadStatus;
import app.download.tasks.DownloadServiceImpl;
import app.download.tasks.RemoveDownloadFilesTask;
import app.download.tasks.StopAndRemoveDownloadTask;
import app.download.tasks.StopDownloadTask;
import app.download2.DownloadTask;
import app.download2.MediaDownloadTask;
import app.http.SerializableRequest;
import app.player.PlayerUtils;
import broadcasts.BroadcastHelper;
import com.google.android.gms.internal.ads.mr;
import core.CoreComponent;
import database.DatabaseOperationThread;
import downloads.DownloadRepository;
import eligibility.DownloadEligibility;
import filesystem.FileDeleter;
import formatting.ValueFormatter;
import holders.ContextHolder;
import launcher.ServiceLauncher;
import logging.Logger2;
import mime.MimeTypeChecker;
import model.DownloadItem;
import notifications.NotificationText;
import notifications.SubscriptionNotifier;
import notify.NotificationPoster;
import paths.PathUtils;
import progress.ProgressState;
import settings.AppSettings;
import status.StatusReporter;
import store.AdblockManager;
import tracks.TrackInfo;
import valnonix.apps.vd.R;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

/**
 * The one thread of the download service. It takes the service's intents in order and owns the
 * running downloads: it adds, pauses, resumes, restarts, finishes and removes downloads, starts
 * pending ones while the network, the battery and the limit of active downloads allow, stops them
 * with an error when those conditions go away (then a job brings the service back), answers the
 * screens with *_RESP broadcasts and keeps the download notifications.
 */
public final class DownloadWorkerThread extends DownloadServiceImpl implements SubscriptionNotifier {

    public static final long SHUTDOWN_TIMEOUT = 5000L;

    /** Sent by a download thread through onTaskEnded. */
    public static final String TASK_ENDED = "DOWNLOAD_TASK_ENDED_INTERNAL_IND";
    public static final String STATUS_PARAM = "RESPONSE_STATUS_PARAM";
    public static final String STATUS_SUCCESS = "SUCCESS";
    public static final String STATUS_FAILED = "FAILED";
    public static final String STATUS_NOT_SUPPORTED = "NOT_SUPPORTED";

    /**
     * The progress notice has one fixed id; each result notice uses 2000 plus the download id, so
     * download 7 posts as 2007 and replaces only an earlier notice of that same download.
     */
    private static final int PROGRESS_NOTIFICATION_ID = 1000;
    private static final int RESULT_NOTIFICATION_BASE = 2000;

    /** Running downloads by id. */
    public HashMap<Long, MediaDownloadTask> taskMap;
    /** The status each running download is being stopped into. */
    public HashMap<Long, Integer> stateMap;
    /**
     * Filled by the service and by onTaskEnded and drained only by run; schedule keeps the service
     * while it is not empty.
     */
    public LinkedBlockingQueue<Intent> intentQueue;
    /**
     * True only when the interrupt came while run was waiting in poll; an interrupt caught by the
     * loop test ends the loop without setting it.
     */
    public boolean wasInterrupted;
    public CoreComponent timer;
    public BroadcastHelper broadcaster;
    /**
     * Schedules the job that waits for a network; its context is the DownloadService that schedule
     * may stop.
     */
    public ConnectivityJobScheduler jobScheduler;
    public BatteryJobScheduler jobScheduler1;
    public StatusReporter connectivityStateProvider;
    public mr alarmPendingDownloadSchedule;
    public ContextHolder downloadListeners;
    private NotificationPoster poster;
    /** The service that runs this worker: the recording service runs the live recordings, the download service the rest. */
    public Class serviceClass;

    public DownloadWorkerThread(String name) {
        super(name);
    }

    /**
     * Runs on a download thread: rather than touching taskMap it queues the id, and taskEnded
     * clears the task when the loop reaches that intent.
     */
    @Override
    public void onTaskEnded(DownloadTask task) {
        Intent intent = new Intent(TASK_ENDED);
        intent.putExtra("DOWNLOAD_ID_PARAM", task.getDownloadId());
        intentQueue.offer(intent);
    }

    /**
     * The setup comes first because updateProgressNotification needs poster, the first schedule
     * needs the level readState reads, and the battery scheduleJob does nothing while jobInfos is
     * null.
     */
    @Override
    public void run() {
        progressRefs = alarmPendingDownloadSchedule;
        Context context = (Context) downloadListeners.context;
        poster = new NotificationPoster(context);
        jobScheduler1.readState();
        jobScheduler1.jobInfos = jobScheduler.jobInfos;
        DownloadRepository repository = DownloadRepository.getInstance();
        // Downloads that were running when the process ended go back to waiting.
        for (Object item : ownDownloads()) {
            if (((DownloadItem) item).isRunning()) {
                repository.updateStatus(0, 0, ((DownloadItem) item).id, "");
            }
        }
        try {
            while (!isInterrupted()) {
                // The one-second wait lets the loop check the interrupt and redraw the progress
                // notice about once a second even when no intents come.
                Intent intent = intentQueue.poll(1, TimeUnit.SECONDS);
                if (intent != null) {
                    try {
                        // schedule runs after every handled intent, the default ones too; a
                        // RuntimeException from either is logged and the loop goes on.
                        handle(intent);
                        schedule();
                    } catch (RuntimeException e) {
                        Logger2.log(e);
                    }
                }
                updateProgressNotification();
            }
        } catch (InterruptedException e) {
            wasInterrupted = true;
        }
        // The service is going away: running downloads wait for the next start.
        for (MediaDownloadTask task : new ArrayList<>(taskMap.values())) {
            // A copy is walked so the loop does not rely on taskMap staying unchanged while each
            // task aborts into status 0.
            task.abort(0, 0);
        }
        poster.cancel(PROGRESS_NOTIFICATION_ID);
    }

    private void handle(Intent intent) {
        // A null action becomes the empty string, since a switch on a null String throws; it then
        // falls to the default case.
        String action = intent.getAction() == null ? "" : intent.getAction();
        // item stays null without DOWNLOAD_PARAM, which only the start, job, charger and
        // task-ended cases do without.
        DownloadItem item = intent.hasExtra("DOWNLOAD_PARAM") ? (DownloadItem) intent.getSerializableExtra("DOWNLOAD_PARAM") : null;
        switch (action) {
            case ServiceLauncher.START_REQ:
                addDownload(intent);
                break;
            case "DOWNLOAD_PAUSE_REQ":
                // A false pause answers NOT_SUPPORTED, while failed resume, restart and finish
                // requests answer FAILED.
                respond("DOWNLOAD_PAUSE_RESP", item, pause(item.id) ? STATUS_SUCCESS : STATUS_NOT_SUPPORTED);
                break;
            case "DOWNLOAD_RESUME_REQ":
                respond("DOWNLOAD_RESUME_RESP", item, resume(item.id) ? STATUS_SUCCESS : STATUS_FAILED);
                break;
            case "DOWNLOAD_RESUME_WITHOUT_RESPONSE_INTERNAL_IND":
                resume(item.id);
                break;
            case "DOWNLOAD_RESTART_REQ":
                respond("DOWNLOAD_RESTART_RESP", item, restart(item.id) ? STATUS_SUCCESS : STATUS_FAILED);
                break;
            case "DOWNLOAD_FINISH_REQ":
                // Finishing stops the running task into status 3; it fails when the download is
                // not running or is already stopping.
                respond("DOWNLOAD_FINISH_RESP", item, stop(item.id, 3, 0) ? STATUS_SUCCESS : STATUS_FAILED);
                break;
            case "DOWNLOAD_REMOVE_REQ":
                remove(item.id, intent.getBooleanExtra("REMOVE_FILES_PARAM", false));
                respond("DOWNLOAD_REMOVE_RESP", item, STATUS_SUCCESS);
                break;
            case "DOWNLOAD_STOP_WITH_ERROR_INTERNAL_IND":
                stop(item.id, 4, intent.getIntExtra("DOWNLOAD_ERROR_CODE_PARAM", 2004));
                break;
            case TASK_ENDED:
                taskEnded(intent.getLongExtra("DOWNLOAD_ID_PARAM", -1L));
                break;
            case DownloadService.SCHEDULED_JOB_START:
                // The noted id is what releaseJob later reports as finished; any job id other than
                // the battery one counts as the connectivity job.
                if (intent.getIntExtra(DownloadService.SCHEDULED_JOB_ID, -1) == DownloadService.JOB_ID_BATTERY_CHARGED) {
                    jobScheduler1.jobId = DownloadService.JOB_ID_BATTERY_CHARGED;
                } else {
                    jobScheduler.jobId = DownloadService.JOB_ID_CONNECTION_AVAILABLE;
                }
                break;
            case DownloadService.SCHEDULED_JOB_SHUTDOWN:
                // With the id cleared, releaseJob sends no finished broadcast for that job.
                if (intent.getIntExtra(DownloadService.SCHEDULED_JOB_ID, -1) == DownloadService.JOB_ID_BATTERY_CHARGED) {
                    jobScheduler1.jobId = -1;
                } else {
                    jobScheduler.jobId = -1;
                }
                break;
            case DownloadService.BATTERY_CHARGER_STATE_CHANGE:
                jobScheduler1.charging = intent.getBooleanExtra(DownloadService.IS_BATTERY_CHARGING, jobScheduler1.charging);
                break;
            default:
                // Connectivity, settings, app start and restart intents only make the downloads
                // be looked at again below.
                break;
        }
    }

    /**
     * Sends a copy of the stored download so the screens see its latest state; when the repository
     * no longer has it, the given item is sent as is.
     */
    private void respond(String action, DownloadItem item, String status) {
        Intent response = new Intent(action);
        DownloadItem current = item == null ? null : DownloadRepository.getInstance().find(item.id);
        response.putExtra("DOWNLOAD_PARAM", current != null ? current.copy() : item);
        response.putExtra(STATUS_PARAM, status);
        broadcaster.send(response);
    }

    /**
     * Builds a new DownloadItem at a free path, stores it and files its tracks under the id insert
     * returns; only schedule starts it later, once it is queued.
     */
    private void addDownload(Intent intent) {
        SerializableRequest request = (SerializableRequest) intent.getSerializableExtra(ServiceLauncher.REQUEST_PARAM);
        String name = intent.getStringExtra(ServiceLauncher.NAME_PARAM);
        ArrayList tracks = intent.hasExtra(ServiceLauncher.TRACKS_PARAM) ? (ArrayList) intent.getSerializableExtra(ServiceLauncher.TRACKS_PARAM) : null;
        boolean hasTracks = tracks != null && !tracks.isEmpty();
        String urlExtension = PlayerUtils.decodeUrlKey(request.url);
        // Streams are stored as a folder named after their playlist type.
        String extension = MimeTypeChecker.isStreamExtension(urlExtension) ? urlExtension.toLowerCase() : hasTracks ? (tracks.get(0) instanceof TrackFormat ? "mpd" : "m3u8") : null;
        // A download without a name is named from its URL, as a detected file without a title is.
        String fileName = name == null || name.isEmpty() ? FileNames.toSafeFileName(request.url) : name;
        // The extension comes from the URL when it is a stream one, lowercased; otherwise from the
        // tracks, mpd when the first is a TrackFormat, else m3u8; with neither, the name is kept.
        if (extension != null) {
            fileName = PathUtils.joinName(PathUtils.getNameWithoutExtension(fileName), extension);
        }
        // A download's file is written only once its task starts: the paths of all downloads are taken.
        ArrayList<String> taken = new ArrayList<>();
        for (Object stored : DownloadRepository.getInstance().getDownloads()) {
            taken.add(((DownloadItem) stored).path);
        }
        File file = PathUtils.availableFile(AppSettings.getDownloadDirectory(), fileName, taken);
        // Live streams are recorded through the recording service: those downloads are dynamic.
        boolean dynamic = intent.getComponent() != null && intent.getComponent().getClassName().equals(recording.RecordingService.class.getName());
        // The page the media came from is the referring page when the request names one.
        Object referer = request.headers.get("Referer");
        // Without a non-empty Referer string, the request URL itself is the origin.
        String origin = referer instanceof String && !((String) referer).isEmpty() ? (String) referer : request.url;
        DownloadItem item = new DownloadItem(0L, file.getAbsolutePath(), dynamic, request, origin);
        long id = DownloadRepository.getInstance().insert(item);
        if (hasTracks) {
            ArrayList<TrackSpec> specs = new ArrayList<>(tracks.size());
            // DASH tracks are kept apart; their segments are listed once the manifest is read.
            ArrayList<TrackFormat> dashTracks = new ArrayList<>(tracks.size());
            for (Object track : tracks) {
                // Only video and audio playlists are downloaded; subtitles and captions are not.
                if (track instanceof TrackInfo && ((TrackInfo) track).type <= 2) {
                    TrackInfo info = (TrackInfo) track;
                    specs.add(new TrackSpec(id, info.type, info.format.codecs == null ? "" : info.format.codecs, info.width, info.height, info.frameRate, info.format.id, info.format.url));
                } else if (track instanceof TrackFormat) {
                    dashTracks.add((TrackFormat) track);
                }
            }
            // Both stores get an entry for the new id even when a list is empty, as when every
            // track was a subtitle.
            AdblockManager.getPlaylistStore().add(id, specs);
            adblock.AdblockManager.getSegmenter().add(id, dashTracks);
        }
        respond("DOWNLOAD_START_RESP", item, STATUS_SUCCESS);
    }

    /**
     * A running download pauses by stopping its task into status 2, refused when the task cannot
     * resume; one that is not running pauses only while queued, by writing the status directly.
     */
    private boolean pause(long id) {
        MediaDownloadTask task = taskMap.get(id);
        if (task != null) {
            // Only a download that can go on later may be paused while it runs.
            if (!task.canResume()) {
                return false;
            }
            return stop(id, 2, 0);
        }
        DownloadItem item = DownloadRepository.getInstance().find(id);
        if (item == null || !item.isQueued()) {
            return false;
        }
        DownloadRepository.getInstance().updateStatus(2, 0, id, "");
        return true;
    }

    /**
     * A running download resumes only while its pause is still ending: the stop target becomes 0
     * and taskEnded writes status 0. A resumable download that is not running gets status 0 for
     * schedule to start.
     */
    private boolean resume(long id) {
        if (taskMap.containsKey(id)) {
            // A pause that is still ending: the download is queued again once its task stops.
            if (Integer.valueOf(2).equals(stateMap.get(id))) {
                stateMap.put(id, 0);
                return true;
            }
            return false;
        }
        DownloadItem item = DownloadRepository.getInstance().find(id);
        if (item == null || !item.isResumable()) {
            return false;
        }
        DownloadRepository.getInstance().updateStatus(0, 0, id, "");
        return true;
    }

    /**
     * Refused for an unknown id or while a task runs; otherwise the file, stored parts, progress
     * and offset are cleared and the download waits again at status 0.
     */
    private boolean restart(long id) {
        DownloadItem item = DownloadRepository.getInstance().find(id);
        if (item == null || taskMap.containsKey(id)) {
            return false;
        }
        new FileDeleter(item.path).delete();
        // The task creates the file (or a stream's folder) again before it downloads into it.
        item.wasPathCreated = false;
        DownloadRepository repository = DownloadRepository.getInstance();
        ki.AdblockManager.segmentRanges().remove(id);
        registry.AdblockManager.getInstance().remove(id);
        repository.saveProgress(id, 0L, 0L);
        repository.updateStartOffset(id, 0L);
        repository.updateStatus(0, 0, id, "");
        return true;
    }

    /** Stops a running download into the given status; false when it is not running. */
    private boolean stop(long id, int status, int errorCode) {
        MediaDownloadTask task = taskMap.get(id);
        // A download that is already stopping is not stopped again, so the first target wins:
        // after a pause, a finish request returns false until taskEnded clears the entry.
        if (task == null || stateMap.containsKey(id)) {
            return false;
        }
        // resume and taskEnded read this target back while and after the task stops.
        stateMap.put(id, status);
        new StopDownloadTask(this, task, status, errorCode).start();
        return true;
    }

    private void remove(long id, boolean removeFiles) {
        MediaDownloadTask task = taskMap.get(id);
        if (task != null) {
            // A running download is marked with status 4 so further stops are refused, and
            // StopAndRemoveDownloadTask does the rest; the row is not removed here.
            stateMap.put(id, 4);
            new StopAndRemoveDownloadTask(this, task).start();
            return;
        }
        DownloadItem item = DownloadRepository.getInstance().find(id);
        // Files are deleted on their own thread, and only when the request asked for it.
        DownloadRepository.getInstance().removeDownload(id);
        if (item != null && removeFiles) {
            new RemoveDownloadFilesTask(this, id, item.path).start();
        }
    }

    /**
     * Both maps lose the id first, even when the task is unknown, so a later start or stop of that
     * id begins clean.
     */
    private void taskEnded(long id) {
        MediaDownloadTask task = taskMap.remove(id);
        Integer state = stateMap.remove(id);
        if (task == null) {
            return;
        }
        // A target of 0 is left by a resume during a pause, so the download goes back to waiting.
        if (state != null && state == 0) {
            DownloadRepository.getInstance().updateStatus(0, 0, id, "");
        }
        ((ProgressState) alarmPendingDownloadSchedule.y).remove(id);
        // The list hears of every task that ends, finished, paused or failed.
        Intent finished = new Intent("DOWNLOAD_FINISHED_IND");
        finished.putExtra("DOWNLOAD_ID_PARAM", id);
        broadcaster.send(finished);
        // The task's own status decides the rest: 3 counts a success for the three dialog policies
        // and may post a finished notice, 4 may post its error message, and any other status posts
        // nothing.
        int status = task.getStatus();
        if (status == 3) {
            // A finished download keeps no parts to go on from.
            ki.AdblockManager.segmentRanges().remove(id);
            dialogs.RateUsDialogPolicy.state.countPositiveAction();
            dialogs.AppShareDialogPolicy.state.countPositiveAction();
            dialogs.GoProDialogPolicy.state.countPositiveAction();
            if (AppSettings.appTheme.getBoolean("downloadShowFinishNotification", AppSettings.downloadShowFinishNotificationDefault)) {
                postResult(task, DownloadStatus.successfulStatus);
            }
        } else if (status == 4 && AppSettings.appTheme.getBoolean("downloadShowErrorNotification", AppSettings.downloadShowErrorNotificationDefault)) {
            postResult(task, DownloadErrors.getErrorMessage(task.getErrorSubcode()));
        }
    }

    /** Starts waiting downloads, or stops running ones when they may not go on now. */
    private void schedule() {
        boolean networkOk = connectivityStateProvider.isNetworkAllowed();
        // An unparsable threshold counts as 0; at 15% battery, not charging, with threshold 20 the
        // battery is not ok, while an unknown level of -1 always passes.
        int threshold = parseInt(AppSettings.appTheme.getString("downloadBatteryThreshold", AppSettings.downloadBatteryThresholdDefault), 0);
        boolean batteryOk = jobScheduler1.isBatteryOk(threshold);
        if (!networkOk || !batteryOk) {
            // Paused with the reason, so that they go on by themselves when it is gone.
            for (Long id : new ArrayList<>(taskMap.keySet())) {
                // With the network down the code is 2004, otherwise the battery failed and it is
                // 2005; tasks already stopping are skipped by stop.
                stop(id, 2, networkOk ? 2005 : 2004);
            }
        }
        ArrayList downloads = ownDownloads();
        boolean waiting = false;
        for (Object download : downloads) {
            DownloadItem item = (DownloadItem) download;
            // The local copy is set too, so the start loop below sees the download as queued in
            // this same pass.
            if (networkOk && batteryOk && DownloadEligibility.isEligible(item)) {
                DownloadRepository.getInstance().updateStatus(0, 0, item.id, "");
                item.status = 0;
            }
            waiting |= item.isQueued() || DownloadEligibility.isEligible(item);
        }
        // Only one job is scheduled: with both the network and the battery missing, it is the
        // network job.
        if (waiting && !networkOk) {
            jobScheduler.scheduleJob();
        } else if (waiting && !batteryOk) {
            jobScheduler1.scheduleJob();
        }
        if (networkOk && batteryOk) {
            // Empty, unparsable or zero settings still allow one active download; 3 allows three.
            int maxActive = Math.max(1, parseInt(AppSettings.appTheme.getString("downloadMaxActiveDownloads", AppSettings.downloadMaxActiveDownloadsDefault), 1));
            for (Object download : downloads) {
                DownloadItem item = (DownloadItem) download;
                // taskMap still holds stopping tasks, so they keep their slots until taskEnded
                // removes them.
                if (taskMap.size() >= maxActive) {
                    break;
                }
                if (item.isQueued() && !taskMap.containsKey(item.id)) {
                    startTask(item);
                }
            }
        }
        // Each job noted by SCHEDULED_JOB_START is released once, since releaseJob resets its id
        // to -1.
        jobScheduler.releaseJob(DownloadService.JOB_FINISHED, DownloadService.SCHEDULED_JOB_ID);
        jobScheduler1.releaseJob(DownloadService.JOB_FINISHED, DownloadService.SCHEDULED_JOB_ID);
        // Stopped by the last start id, noted once its intent is queued, so a start that has come
        // in keeps the service.
        DownloadService service = (DownloadService) jobScheduler.context;
        synchronized (service) {
            // A running task or a waiting intent keeps the service alive.
            if (taskMap.isEmpty() && intentQueue.isEmpty()) {
                service.stopSelfResult(service.lastStartId);
            }
        }
    }

    /** The downloads this worker runs, so that a download is never started by both services. */
    private ArrayList ownDownloads() {
        ArrayList downloads = DownloadRepository.getInstance().getDownloads();
        downloads.removeIf(download -> ((DownloadItem) download).isDynamic != (serviceClass == recording.RecordingService.class));
        return downloads;
    }

    /**
     * Builds the task from the stored progress and settings, enters it in taskMap and the progress
     * state, answers the screens and only then starts its thread.
     */
    private void startTask(DownloadItem item) {
        MediaDownloadTask task = new MediaDownloadTask();
        task.downloadId = item.id;
        task.sourceUrl = item.path;
        task.destinationPath = item.path;
        task.listener = item.request;
        task.totalBytes = item.totalBytes;
        task.downloadedBytes = item.downloadedBytes;
        task.remoteLastModified = item.lastModified;
        task.startOffset = item.startOffset;
        task.completed = item.wasPathCreated;
        task.status = 0;
        task.workers = new ArrayList();
        task.manager = this;
        ContentTypeClassifier policy = new ContentTypeClassifier();
        // The connection limit is at least one; an unparsable setting gives one.
        policy.defaultLimit = Math.max(1, parseInt(AppSettings.appTheme.getString("downloadMaxConnections", AppSettings.downloadMaxConnectionsDefault), 1));
        task.connectionPolicy = policy;
        DatabaseOperationThread thread = new DatabaseOperationThread(task, item.id);
        task.worker = thread;
        taskMap.put(item.id, task);
        ((ProgressState) alarmPendingDownloadSchedule.y).put(item);
        // The list and its notices hear of every task that starts, a held download going on too.
        respond("DOWNLOAD_RESUME_RESP", item, STATUS_SUCCESS);
        thread.start();
    }

    /**
     * Redraws one ongoing notice for all running downloads, or removes it when none runs or the
     * setting is off.
     */
    private void updateProgressNotification() {
        ProgressState state = (ProgressState) alarmPendingDownloadSchedule.y;
        if (taskMap.isEmpty() || !AppSettings.appTheme.getBoolean("downloadShowProgressNotification", AppSettings.downloadShowProgressNotificationDefault)) {
            poster.cancel(PROGRESS_NOTIFICATION_ID);
            return;
        }
        long done = 0;
        long total = 0;
        StringBuilder names = new StringBuilder();
        synchronized (state) {
            for (Long id : state.downloads.keySet()) {
                DownloadItem item = DownloadRepository.getInstance().find(id);
                if (item == null) {
                    continue;
                }
                done += item.downloadedBytes;
                // A negative total adds 0, so it cannot lower the sum.
                total += Math.max(0L, item.totalBytes);
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(item.title);
            }
        }
        String text = ((ValueFormatter) alarmPendingDownloadSchedule.x_3).format(done, total);
        int waiting = 0;
        for (Object download : DownloadRepository.getInstance().getDownloads()) {
            waiting += ((DownloadItem) download).isQueued() ? 1 : 0;
        }
        // With three queued downloads, across both services, the text gains " · 3 " and the
        // waiting label.
        if (waiting > 0) {
            text = text + " · " + waiting + " " + ((NotificationText) alarmPendingDownloadSchedule.w).text;
        }
        Context context = (Context) downloadListeners.context;
        // The bar shows done*100/total, so 30 MB of 120 MB gives 25; without a known total it is
        // indeterminate at 0.
        Notification notification = new NotificationCompat.Builder(context, NotificationPoster.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_download_black_24dp)
                .setContentTitle(names.toString())
                .setContentText(text)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, total > 0 ? (int) (done * 100 / total) : 0, total <= 0)
                .build();
        poster.post(PROGRESS_NOTIFICATION_ID, notification);
    }

    /**
     * Posts a dismissable notice titled with the file name of the task's source URL, under 2000
     * plus the download id.
     */
    private void postResult(MediaDownloadTask task, String text) {
        Context context = (Context) downloadListeners.context;
        Notification notification = new NotificationCompat.Builder(context, NotificationPoster.CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_download_black_24dp)
                .setContentTitle(new File(task.getSourceUrl()).getName())
                .setContentText(text)
                .setAutoCancel(true)
                .build();
        poster.post(RESULT_NOTIFICATION_BASE + (int) task.getDownloadId(), notification);
    }

    /**
     * Surrounding spaces are trimmed, so " 4 " gives 4; a null, empty or non-numeric value gives
     * the fallback rather than throwing.
     */
    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
