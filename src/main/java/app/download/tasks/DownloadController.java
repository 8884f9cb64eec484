/*
 * Controls the download service and also acts as a builder and an engine holder, all through one
 * set of untyped fields that each method casts to the type it needs. stopAllWithError sends
 * forced-stop intents through the Broadcaster in the broadcaster field and then schedules a
 * network job, while resumeIfConnected restarts paused downloads that pass eligibility. build()
 * reads the same fields as TokenData properties. getEngine uses registrationStatus as a state code
 * under engineLock, and calls loadEngine to create a fresh ql_2 holder when none exists, when the
 * current one is rejected, or when an update is pending.
 */
package app.download.tasks;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.i0_2;
import com.google.android.gms.internal.ads.ml_2;
import com.google.android.gms.internal.ads.pl_2;
import com.google.android.gms.internal.ads.qg0;
import com.google.android.gms.internal.ads.ql_2;
import com.google.android.gms.internal.ads.vn0;
import com.google.android.gms.internal.ads.zs;
import com.google.android.gms.internal.measurement.i2_2;

import broadcast.Broadcaster;
import eligibility.AdblockManager;
import eligibility.DownloadEligibility;
import future.EngineLoadTask;
import log.AppLog;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.job.OnConnectionAvailableJob;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import model.DownloadItem;
import settings.AppSettings;
import text.StringHelper;
import token.TokenData;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadController {

    public Object context;
    /** The network state the connectivity receiver updates (an app.ui.wrap.NetworkInfoProvider). */
    public Object networkState;
    /**
     * In build() 0 means unset, and setRegistrationStatus refuses it; in getEngine the log labels
     * read 0 as NO_UPDATE, 1 as PENDING_UPDATE and other values as UPDATING, and 2 is stored
     * whenever a load starts.
     */
    public int registrationStatus;
    public Object engineLock;
    public Object broadcaster;
    public Object expiresInSecs;
    public Object tokenCreationEpochInSecs;
    public Object javascriptEngine;

    /**
     * Runs only on API 24 and up. It registers OnConnectionAvailableJob with an unmetered network
     * requirement, and relaxes that to any network when the stored downloadInterface setting maps
     * to 2 through i2_2.E.
     */
    public static void scheduleNetworkJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // touches the job class before the job is built
            int jobId = OnConnectionAvailableJob.jobId;
            // The job id is always 0, so each call replaces any pending job with that id instead
            // of adding another one.
            JobInfo.Builder builder = new JobInfo.Builder(0, new ComponentName(MyApplication.getInstance(), OnConnectionAvailableJob.class));
            int mode = JobInfo.NETWORK_TYPE_UNMETERED;
            // If reading or mapping the setting throws, the job keeps the unmetered default.
            try {
                String downloadInterface = AppSettings.appTheme.getString("downloadInterface", "");
                if (i2_2.E(downloadInterface) == 2) {
                    mode = JobInfo.NETWORK_TYPE_ANY;
                }
            } catch (Exception e) {
            }

            builder.setRequiredNetworkType(mode);
            JobScheduler jobScheduler = (JobScheduler) MyApplication.getInstance().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        }
    }

    /**
     * Each download that is neither finished nor failed gets a forced stop with error code 2004. The job is
     * scheduled if any stop was sent or the caller passed true.
     */
    public void stopAllWithError(boolean stopServiceOnError) {
        for (DownloadItem download : (ArrayList<DownloadItem>) DownloadService.getDownloads()) {
            if (!download.isFinished() && !download.isFailed()) {
                Broadcaster broadcaster = (Broadcaster) this.broadcaster;
                // Each intent targets the broadcaster's service class and carries the item, error
                // code 2004 and the force flag.
                Intent intent = new Intent("DOWNLOAD_STOP_WITH_ERROR_INTERNAL_IND", null, (MyApplication) broadcaster.context, broadcaster.serviceClass);
                intent.putExtra("DOWNLOAD_PARAM", download);
                intent.putExtra("DOWNLOAD_ERROR_CODE_PARAM", 2004);
                intent.putExtra("DOWNLOAD_FORCE_STOP_PARAM", true);
                broadcaster.startService(intent);
                // The parameter is reused as the result flag, so a single stop is enough to
                // schedule the job even when the caller passed false.
                stopServiceOnError = true;
            }
        }
        if (stopServiceOnError) {
            scheduleNetworkJob();
        }
    }

    /**
     * Sends a resume intent for every paused download that DownloadEligibility accepts; finished,
     * running and ineligible items are skipped.
     */
    public void resumeDownloadsWithoutResponse() {
        for (DownloadItem download : (ArrayList<DownloadItem>) DownloadService.getDownloads()) {
            if (download.isPaused()) {
                AdblockManager.getInstance();
                if (DownloadEligibility.isEligible(download)) {
                    Broadcaster broadcaster = (Broadcaster) this.broadcaster;
                    Intent intent = new Intent("DOWNLOAD_RESUME_WITHOUT_RESPONSE_INTERNAL_IND", null, (MyApplication) broadcaster.context, broadcaster.serviceClass);
                    intent.putExtra("DOWNLOAD_PARAM", download);
                    broadcaster.startService(intent);
                }
            }
        }
    }

    public void resumeIfConnected() {
        // Resumes only when CommonUtils reports that the download interface is supported;
        // DownloadService.status is read before that, which loads the class.
        if (CommonUtils.isDownloadInterfaceSupported()) {
            int status = DownloadService.status;
            resumeDownloadsWithoutResponse();
        }
    }

    /**
     * Collects the names of unset required properties and throws if any are found. For example,
     * with only expiresInSecs null the message is "Missing required properties: expiresInSecs".
     * The other properties may stay null.
     */
    public TokenData build() {
        String missing = "";
        if (this.registrationStatus == 0) {
            missing = " registrationStatus";
        }
        if (this.expiresInSecs == null) {
            missing += " expiresInSecs";
        }
        if (this.tokenCreationEpochInSecs == null) {
            missing = StringHelper.concat(missing, " tokenCreationEpochInSecs");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:" + missing);
        }
        return new TokenData((String) this.context, this.registrationStatus, (String) this.engineLock, (String) this.broadcaster, (Long) this.expiresInSecs, (Long) this.tokenCreationEpochInSecs, (String) this.javascriptEngine);
    }

    public void setRegistrationStatus(int i) {
        // 0 is rejected because build() treats 0 as the marker for an unset value.
        if (i == 0) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = i;
    }

    /**
     * Returns A() of the current or a newly loaded holder, with all work done under engineLock.
     */
    public pl_2 getEngine() {
        AppLog.i("getEngine: Trying to acquire lock");
        synchronized (engineLock) {
            AppLog.i("getEngine: Lock acquired");
            AppLog.i("refreshIfDestroyed: Trying to acquire lock");
            // Java monitors are reentrant, so this nested lock on the same object never blocks the
            // thread that already holds it.
            synchronized (this.engineLock) {
                AppLog.i("refreshIfDestroyed: Lock acquired");
                ql_2 gates = (ql_2) this.javascriptEngine;
                // The qg0 callback is attached only when a holder exists and no update is flagged.
                if (gates != null && this.registrationStatus == 0) {
                    gates.z(new qg0(this, 11), i0_2.D);
                }
            }
            AppLog.i("refreshIfDestroyed: Lock released");
            ql_2 engine = (ql_2) this.javascriptEngine;
            // The log label reads -1 in the holder's counter as REJECTED, so the holder is
            // replaced and stored.
            if (engine == null || ((AtomicInteger) engine.w).get() == -1) {
                this.registrationStatus = 2;
                this.javascriptEngine = loadEngine();
                AppLog.i("getEngine (NULL or REJECTED): Lock released");
                return ((ql_2) this.javascriptEngine).A();
            }
            if (this.registrationStatus != 0) {
                // A pending update sets the status to 2 and starts a new load, but A() still comes
                // from the holder already stored.
                if (this.registrationStatus == 1) {
                    this.registrationStatus = 2;
                    loadEngine();
                    AppLog.i("getEngine (PENDING_UPDATE): Lock released");
                    return ((ql_2) this.javascriptEngine).A();
                }
                AppLog.i("getEngine (UPDATING): Lock released");
                return ((ql_2) this.javascriptEngine).A();
            }
            AppLog.i("getEngine (NO_UPDATE): Lock released");
            return ((ql_2) this.javascriptEngine).A();
        }
    }

    //Spawn js engine
    public ql_2 loadEngine() {
        // Gets a vn0 for the context with argument 6 and calls d() on it before the load starts.
        vn0 loadingPanel = at.e((Context) this.context, 6);
        loadingPanel.d();
        ql_2 engineHolder = new ql_2();
        AppLog.i("loadJavascriptEngine > Before UI_THREAD_EXECUTOR");
        // The load runs on the zs.e executor, and the holder is returned before the load finishes.
        zs.e.execute(new EngineLoadTask(this, 6, engineHolder));
        AppLog.i("loadNewJavascriptEngine: Promise created");
        // The same ml_2 callback class handles both outcomes and receives the holder and the
        // panel.
        engineHolder.z(new ml_2(this, engineHolder, loadingPanel), new ml_2(this, engineHolder, loadingPanel));
        return engineHolder;
    }
}
