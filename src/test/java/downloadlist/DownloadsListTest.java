/*
 * Exercises the downloads screen of MasterActivity against the download service and test HTTP
 * server of DownloadServiceTestBase. Helpers find a download's row by laying out the RecyclerView
 * until a child tagged with the id appears, then read its text views and open its more-actions
 * popup. When a menu item is chosen, its started intent is forwarded to the service, so every UI
 * action reaches the service through send. Tests wait on both the repository status and the row's
 * text. They cover pause, resume and remove, a failed row and its restart, lost network and Wi-Fi
 * waiting with the screen's notice, the empty list, a finished HLS ring and a stopped recording.
 */
package downloadlist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.download.DownloadErrors;
import app.files.ShadowServiceWorkerController;
import app.http.SerializableRequest;
import app.main.StartScreen;
import com.github.lzyzsd.circleprogress.DonutProgress;
import downloads.DownloadRepository;
import launcher.ServiceLauncher;
import recording.RecordingService;
import settings.AppSettings;
import tracks.TrackFormat;
import tracks.TrackInfo;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.downloadmanager.service.DownloadService;
import valnonix.apps.vd.downloadmanager.service.DownloadServiceTestBase;

/**
 * The downloads screen of MasterActivity lists the service's downloads with their progress, and
 * its row menu pauses, resumes and removes them through the service.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListTest extends DownloadServiceTestBase {

    private Activity activity;

    /**
     * Each round idles the main looper for 150 ms so the list's refresh runs, measures and lays
     * out the list at 1080x1920 so it binds visible rows, and then looks for the child tagged with
     * the id. It gives up after 50 rounds.
     */
    private View row(long id) {
        RecyclerView list = activity.findViewById(R.id.downloadList);
        for (int i = 0; i < 50; i++) {
            // the list's refresh runs every 100 ms
            ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
                // Boxing the id and calling equals compares with the Long tag and gives false for
                // null or other tags.
                if (Long.valueOf(id).equals(child.getTag())) {
                    return child;
                }
            }
            pause(50);
        }
        throw new AssertionError("no row for " + id + " among " + list.getChildCount());
    }

    private String text(long id, int viewId) {
        return ((TextView) row(id).findViewById(viewId)).getText().toString();
    }

    /**
     * Polls every 20 ms for up to 5 seconds; each row() call advances the looper, so the text can
     * refresh between polls. On timeout the final assert reports the last text seen.
     */
    private void awaitText(long id, int viewId, String expected) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!expected.equals(text(id, viewId)) && System.currentTimeMillis() < deadline) {
            pause(20);
        }
        assertEquals(expected, text(id, viewId));
    }

    /** Taps the row's more-actions button; the menu it shows. */
    private View menu(long id) {
        View button = row(id).findViewById(R.id.moreActionsButton);
        // isShown requires the button and all its ancestors to be visible, so only a tap a user
        // could make is performed.
        assertTrue(button.isShown());
        button.performClick();
        // The menu opens as a popup window, found through the application's shadow as the latest
        // one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Chooses an item of the row's menu and hands the request it sends to the service. */
    private void choose(long id, int itemId, String action) {
        View item = menu(id).findViewById(itemId);
        assertEquals(View.VISIBLE, item.getVisibility());
        item.performClick();
        // Robolectric records started service intents rather than running them, so the one with
        // this action is taken and sent to the service.
        send(nextStarted(action));
    }

    /**
     * Polls the repository every 20 ms for up to 5 seconds until the id has no entry.
     */
    private static void awaitRemoved(long id) {
        long deadline = System.currentTimeMillis() + 5000;
        while (DownloadRepository.getInstance().find(id) != null && System.currentTimeMillis() < deadline) {
            pause(20);
        }
        assertEquals(null, DownloadRepository.getInstance().find(id));
    }

    private void openDownloads() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MasterActivity.class).putExtra("APP_START_VIEW", "SHOW_DOWNLOAD_VIEW_PARAM");
        activity = Robolectric.buildActivity(MasterActivity.class, start).setup().get();
    }

    @Test
    public void listShowsDownloadsAndItsMenuPausesResumesAndRemoves() throws Exception {
        acceptPolicy();
        byte[] body = bytes(2 * 1048576);
        // A 15 ms delay per served chunk keeps the 2 MB download running long enough to pause it;
        // it is dropped to 0 before resuming.
        chunkDelayMs = 15;
        serveFile("/slow.mp4", body, true);
        serveFile("/done.mp4", bytes(1000), true);
        openDownloads();
        // done finishes first, so the list holds a finished row and a running one at once.
        long done = add("done.mp4", base + "/done.mp4", null);
        awaitStatus(done, 3);
        long slow = add("slow.mp4", base + "/slow.mp4", null);
        awaitProgress(slow);
        assertEquals("done.mp4", ((TextView) row(done).findViewById(R.id.downloadTitle)).getText().toString());
        assertEquals("slow.mp4", ((TextView) row(slow).findViewById(R.id.downloadTitle)).getText().toString());
        assertEquals(activity.getString(R.string.downloadSuccessful), text(done, R.id.downloadStatus));
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadRunning));
        // The size label ends with the total, 2 * 1048576 bytes shown as 2.0MB, after the
        // downloaded part.
        assertTrue(text(slow, R.id.downloadSize), text(slow, R.id.downloadSize).endsWith("/ 2.0MB"));
        choose(slow, R.id.pauseButton, "DOWNLOAD_PAUSE_REQ");
        // Status 2 is awaited in the repository before the row's paused label is checked.
        awaitStatus(slow, 2);
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadPaused));
        chunkDelayMs = 0;
        choose(slow, R.id.resumeButton, "DOWNLOAD_RESUME_REQ");
        awaitStatus(slow, 3);
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadSuccessful));
        // Removing done must leave the adapter with just the slow download, polled because the
        // list drops it on a later refresh.
        choose(done, R.id.removeButton, "DOWNLOAD_REMOVE_REQ");
        awaitRemoved(done);
        DownloadListAdapter adapter = (DownloadListAdapter) ((RecyclerView) activity.findViewById(R.id.downloadList)).getAdapter();
        long deadline = System.currentTimeMillis() + 5000;
        while (adapter.downloads.size() != 1 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            pause(20);
        }
        assertEquals(1, adapter.downloads.size());
    }

    /** A failed download keeps its title and menu, tells its error, shows no size, and its Restart downloads it again. */
    @Test
    public void failedRowShowsItsErrorAndRestartsFromItsMenu() throws Exception {
        acceptPolicy();
        // The 404 makes the download fail with status 4 and the remote-file-not-found message.
        serveText("/gone.mp4", 404, "");
        openDownloads();
        long gone = add("gone", base + "/gone.mp4", null);
        awaitStatus(gone, 4);
        awaitText(gone, R.id.downloadErrorMsg, activity.getString(R.string.downloadErrorMsgPrefix, DownloadErrors.remoteFileNotFoundMessage));
        assertTrue(row(gone).findViewById(R.id.downloadTitle).isShown());
        assertEquals("gone", text(gone, R.id.downloadTitle));
        assertTrue(row(gone).findViewById(R.id.downloadErrorMsg).isShown());
        // A failed row shows its error in place of a size.
        assertFalse(row(gone).findViewById(R.id.downloadSize).isShown());
        // the server has the file now: Restart downloads it again
        server.removeContext("/gone.mp4");
        byte[] body = bytes(5000);
        serveFile("/gone.mp4", body, true);
        choose(gone, R.id.restartButton, "DOWNLOAD_RESTART_REQ");
        // Restart keeps the same id and ends with the newly served bytes in its file.
        assertArrayEquals(body, java.nio.file.Files.readAllBytes(new File(awaitStatus(gone, 3).path).toPath()));
    }

    /** The notice of the screen; empty when none shows. */
    private String notice() {
        android.view.ViewGroup container = activity.findViewById(R.id.errorMessageContainer);
        // The notice text sits two levels down inside the container's first child; an empty string
        // means the container is not shown.
        return container.isShown() ? ((TextView) ((android.view.ViewGroup) container.getChildAt(0)).getChildAt(0)).getText().toString() : "";
    }

    /** Sets the host's network: Wi-Fi, mobile data (metered) or none, and tells the service. */
    private void network(boolean wifi, boolean mobile) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // INTERNET is added for any network and NOT_METERED for Wi-Fi only, so mobile data reads
        // as metered.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (wifi || mobile) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        if (wifi) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        }
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        // A null info for a type makes that type count as absent.
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED) : null);
        // The change is sent to the service directly, so it re-checks the network at once.
        send(new Intent(DownloadService.CONNETIVITY_CHANGE));
    }

    /** The screen's notice once the list has heard the service's broadcasts so far. */
    private String noticeNow() {
        // Idling runs the list's handlers for the service's broadcasts before the notice is read.
        ShadowLooper.idleMainLooper();
        return notice();
    }

    /**
     * No connection notice while a download runs on Wi-Fi; when the network goes, its row pauses with no speed and the
     * screen says so; back online, the notice goes as soon as the download runs again, and it finishes with the file.
     */
    @Test
    public void lostNetworkPausesTheRowAndSaysSoUntilItRunsAgain() throws Exception {
        acceptPolicy();
        chunkDelayMs = 15;
        byte[] body = bytes(2 * 1048576);
        serveFile("/slow.mp4", body, true);
        openDownloads();
        long slow = add("slow.mp4", base + "/slow.mp4", null);
        awaitProgress(slow);
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadRunning));
        assertEquals("", notice());
        network(false, false);
        assertEquals(2004, awaitStatus(slow, 2).statusDetail);
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadPaused));
        // A paused row shows an empty progress label, with no speed.
        assertEquals("", text(slow, R.id.downloadProgressLabel));
        assertEquals(activity.getString(R.string.noConnectionMsg), notice());
        network(true, false);
        awaitStatus(slow, 1);
        // The notice is read as soon as the download runs again, so it must already be gone.
        assertEquals("", noticeNow());
        chunkDelayMs = 0;
        assertArrayEquals(body, java.nio.file.Files.readAllBytes(new File(awaitStatus(slow, 3).path).toPath()));
    }

    /**
     * Wi-Fi only on mobile data: new downloads wait and the screen says at once that no connection is allowed; on Wi-Fi
     * they run, one at a time, and the one waiting for its turn brings no notice.
     */
    @Test
    public void downloadsWaitingForWifiAreNoticedButNotThoseWaitingTheirTurn() {
        acceptPolicy();
        AppSettings.appTheme.putString("downloadMaxActiveDownloads", "1");
        chunkDelayMs = 15;
        serveFile("/a.mp4", bytes(2 * 1048576), true);
        serveFile("/b.mp4", bytes(2 * 1048576), true);
        openDownloads();
        // Only mobile data is up, so both new downloads wait and the notice appears at once.
        network(false, true);
        long a = add("a.mp4", base + "/a.mp4", null);
        long b = add("b.mp4", base + "/b.mp4", null);
        awaitText(b, R.id.downloadStatus, activity.getString(R.string.downloadPending));
        assertEquals(activity.getString(R.string.noDownloadConnectionMsg), noticeNow());
        network(true, false);
        // On Wi-Fi, a runs; with one active download allowed, b keeps status 0, and the notice
        // must still be empty.
        awaitStatus(a, 1);
        assertEquals("", noticeNow());
        assertEquals(0, DownloadRepository.getInstance().find(b).status);
        // Restores the default limit for later tests.
        AppSettings.appTheme.putString("downloadMaxActiveDownloads", AppSettings.downloadMaxActiveDownloadsDefault);
    }

    /** With no download the screen says so, below the notices rather than under them. */
    @Test
    @Config(shadows = ShadowServiceWorkerController.class) // the start shows the browser first
    public void emptyListSaysNoDownloadsBelowTheNotices() {
        StartScreen screen = new StartScreen(-1, null);
        // Accepting the consent screen comes before the menu can open the downloads entry.
        screen.activity.findViewById(R.id.consentAcceptButton).performClick();
        ShadowLooper.idleMainLooper();
        screen.tapMenuEntry(R.string.initEntryDownloads);
        activity = screen.activity;
        View empty = activity.findViewById(R.id.downloadEmptyView);
        View notice = activity.findViewById(R.id.messageContainer);
        assertTrue(empty.isShown());
        // A positive height makes the top-versus-bottom comparison below meaningful.
        assertTrue(notice.isShown() && notice.getHeight() > 0);
        assertTrue(empty.getTop() >= notice.getBottom());
    }

    /** A finished HLS download's ring is full: once its segments are joined, the join's progress is what it shows. */
    @Test
    public void finishedHlsRowShowsAFullRing() throws Exception {
        acceptPolicy();
        // Three 4-second segments and an end tag; the /s context serves every s0.ts to s2.ts,
        // since the JDK HTTP server matches contexts by path prefix.
        serveText("/v.m3u8", 200, "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXTINF:4,\ns0.ts\n#EXTINF:4,\ns1.ts\n#EXTINF:4,\ns2.ts\n#EXT-X-ENDLIST\n");
        serveText("/s", 200, "segment");
        openDownloads();
        ArrayList tracks = new ArrayList();
        // The single track points at the playlist, which the download then reads segment by
        // segment.
        tracks.add(new TrackInfo(new TrackFormat(500000, "720p", "und", "avc1.4d401e,mp4a.40.2", base + "/v.m3u8"), 0, true, "und", 1280, 720, 25, "", "", "", ""));
        long id = add("HLS page", base + "/v.m3u8", tracks);
        awaitStatus(id, 3);
        // The label counts joined files, 3 of 3, once the join is done.
        awaitText(id, R.id.downloadSize, "3/3 files");
        assertEquals(100f, ((DonutProgress) row(id).findViewById(R.id.downloadProgress)).getProgress(), 0f);
    }

    /** A recording stopped from its menu is finished: its menu then offers removal from the list. */
    @Test
    public void stoppedRecordingIsRemovedFromTheListKeepingItsFile() throws Exception {
        acceptPolicy();
        // The recording service replaces the download service for this test, so send reaches it.
        service.destroy();
        service = Robolectric.buildService(RecordingService.class).create();
        // The playlist grows by a segment at each request, as a live stream's does.
        AtomicInteger loads = new AtomicInteger();
        // Each request lists two segments more than the request count so far: the first gives s0
        // and s1, the second s0 to s2, and so on.
        server.createContext("/live.m3u8", exchange -> {
            StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0, last = 1 + loads.getAndIncrement(); i <= last; i++) {
                text.append("#EXTINF:1,\ns").append(i).append(".ts\n");
            }
            byte[] body = text.toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        serveText("/s", 200, "segment");
        openDownloads();
        ArrayList tracks = new ArrayList();
        tracks.add(new TrackInfo(new TrackFormat(500000, "live", "und", "avc1.4d401e,mp4a.40.2", base + "/live.m3u8"), 0, true, "und", 640, 360, 25, "", "", "", ""));
        new ServiceLauncher(10).startBatch(RecordingService.class, "live", new SerializableRequest(base + "/live.m3u8"), tracks, null);
        long id = addBy(nextStarted(ServiceLauncher.START_REQ));
        awaitStatus(id, 1);
        // Waits, for up to 10 seconds, until the playlist has been loaded at least 4 times, so
        // several reloads have added segments.
        for (long end = System.currentTimeMillis() + 10000; loads.get() < 4 && System.currentTimeMillis() < end; ) {
            pause(20);
        }
        choose(id, R.id.stopButton, "DOWNLOAD_FINISH_REQ");
        String path = awaitStatus(id, 3).path;
        awaitText(id, R.id.downloadStatus, activity.getString(R.string.downloadSuccessful));
        // Every batch of segments the reloads brought is counted, in files and bytes.
        long recorded = new File(path).length();
        // Each segment body is "segment", 7 bytes, so at least 28 bytes means at least four
        // segments were recorded.
        assertTrue(recorded >= 4 * 7);
        // The file count is the bytes divided by 7: 35 bytes gives "5/5 files".
        assertEquals(recorded / 7 + "/" + recorded / 7 + " files", text(id, R.id.downloadSize));
        assertEquals(recorded, DownloadRepository.getInstance().find(id).downloadedBytes);
        // Once stopped and finished, the row's menu no longer offers Stop.
        assertEquals(View.GONE, menu(id).findViewById(R.id.stopButton).getVisibility());
        choose(id, R.id.removeFromListButton, "DOWNLOAD_REMOVE_REQ");
        awaitRemoved(id);
        // Removing the entry from the list leaves the recorded file on disk with its bytes.
        assertTrue(new File(path).length() > 0);
    }
}
