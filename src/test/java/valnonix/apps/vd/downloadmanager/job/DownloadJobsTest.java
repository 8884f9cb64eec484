/*
 * Builds on DownloadServiceTestBase, whose helpers serve files, switch connectivity, add
 * downloads, forward started intents and wait for a status. Each test makes a download wait, by
 * going offline or by a low battery, checks the job it scheduled with JobScheduler, then brings it
 * back through that job or through a broadcast to the manifest's receivers, and waits for status
 * 3. The beforeService hook puts a low-battery report in place before the service starts, so the
 * service sees it from the outset.
 */
package valnonix.apps.vd.downloadmanager.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import settings.AppSettings;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import valnonix.apps.vd.downloadmanager.service.DownloadServiceTestBase;

/**
 * A download that can't run (offline, or a low battery) waits; the service schedules the job
 * that brings it back, and the job or the receivers (from the manifest, on the system's
 * broadcasts) start it again.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobsTest extends DownloadServiceTestBase {

    /**
     * Set by a test before restartService, so that beforeService sees it when the service is built
     * again.
     */
    private boolean lowBattery;

    @Override
    protected void beforeService() {
        // A threshold of 20 against level 5 of scale 100 (5 percent) with nothing plugged in puts
        // the battery below the limit; the broadcast is sticky, so a receiver registered later
        // still gets it.
        if (lowBattery) {
            AppSettings.appTheme.putString("downloadBatteryThreshold", "20");
            Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
            battery.putExtra(BatteryManager.EXTRA_LEVEL, 5);
            battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
            battery.putExtra(BatteryManager.EXTRA_PLUGGED, 0);
            RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        }
    }

    /**
     * Polls every 20 ms for up to 5 seconds and fails with the job id if nothing is pending by
     * then.
     */
    private static JobInfo pendingJob(int id) {
        JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            JobInfo job = scheduler.getPendingJob(id);
            if (job != null) {
                return job;
            }
            pause(20);
        }
        throw new AssertionError("job " + id + " not scheduled");
    }

    @Test
    public void connectionJobRestartsDownloadWhenBackOnline() {
        setOnline(false);
        serveFile("/a.mp4", bytes(5000), true);
        long id = add("a.mp4", base + "/a.mp4", null);
        // The pending connection job must run OnConnectionAvailableJob.
        assertEquals(OnConnectionAvailableJob.class.getName(), pendingJob(DownloadService.JOB_ID_CONNECTION_AVAILABLE).getService().getClassName());
        // The download stays at status 0 while there is no connection.
        assertEquals(0, downloads.DownloadRepository.getInstance().find(id).status);
        setOnline(true);
        OnConnectionAvailableJob job = Robolectric.buildService(OnConnectionAvailableJob.class).create().get();
        // Returning true from onStartJob means the job keeps running until it calls jobFinished,
        // which is awaited below.
        assertTrue(job.onStartJob(null));
        // The job starts the service with SCHEDULED_JOB_START; the test hands that intent to the
        // service.
        send(nextStarted(DownloadService.SCHEDULED_JOB_START));
        awaitStatus(id, 3);
        long deadline = System.currentTimeMillis() + 5000;
        // Idles the main looper while waiting, so the job can learn the download is done and
        // finish.
        while (!shadowOf(job).getIsJobFinished() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            pause(20);
        }
        assertTrue(shadowOf(job).getIsJobFinished());
    }

    @Test
    public void connectivityChangeStartsWaitingDownload() {
        setOnline(false);
        serveFile("/b.mp4", bytes(5000), true);
        long id = add("b.mp4", base + "/b.mp4", null);
        // Waiting for the job only makes sure the download is parked before connectivity returns.
        pendingJob(DownloadService.JOB_ID_CONNECTION_AVAILABLE);
        setOnline(true);
        // With the service gone (and its own receivers), the manifest's receiver hears the system.
        service.destroy();
        // Idling delivers the broadcast, and the receiver starts the service with
        // CONNETIVITY_CHANGE, which a newly created service then handles.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        ShadowLooper.idleMainLooper();
        service = Robolectric.buildService(DownloadService.class).create();
        send(nextStarted(DownloadService.CONNETIVITY_CHANGE));
        awaitStatus(id, 3);
    }

    @Test
    public void lowBatteryWaitsForTheCharger() {
        lowBattery = true;
        restartService();
        serveFile("/c.mp4", bytes(5000), true);
        long id = add("c.mp4", base + "/c.mp4", null);
        assertEquals(OnBatteryChargedJob.class.getName(), pendingJob(DownloadService.JOB_ID_BATTERY_CHARGED).getService().getClassName());
        assertEquals(0, downloads.DownloadRepository.getInstance().find(id).status);
        // Drains earlier service starts so that nextStarted finds the one the charger broadcast
        // causes.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
            // the service's own battery reports so far
        }
        service.destroy();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        ShadowLooper.idleMainLooper();
        service = Robolectric.buildService(DownloadService.class).create();
        Intent charging = nextStarted(DownloadService.BATTERY_CHARGER_STATE_CHANGE);
        // The receiver reports the charger as connected in the IS_BATTERY_CHARGING extra.
        assertTrue(charging.getBooleanExtra(DownloadService.IS_BATTERY_CHARGING, false));
        send(charging);
        awaitStatus(id, 3);
    }
}
