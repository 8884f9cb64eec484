/*
 * Checks that plain files fetched through DownloadService arrive byte for byte, and covers ranged
 * parts, pause and resume, servers that ignore Range, HTTP errors, redirect loops, removal and the
 * prompt counters. Each test registers a handler on the base class's loopback server, adds a
 * download with add, then polls the repository with awaitStatus. Going by the test names, status 3
 * means finished, 4 failed and 2 paused. Once the wanted status is reached, the test checks the
 * saved file or the Range headers recorded in ranges.
 */
package valnonix.apps.vd.downloadmanager.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import downloads.DownloadRepository;
import model.DownloadItem;
import settings.AppSettings;

/** Plain files downloaded through the service from a loopback server, and how they fail. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceFileTest extends DownloadServiceTestBase {

    /**
     * Reads the whole saved file at the row's path, so it is only meaningful once the row reports
     * status 3.
     */
    private static byte[] read(DownloadItem item) throws Exception {
        return Files.readAllBytes(new File(item.path).toPath());
    }

    @Test
    public void downloadsSmallFileInOnePart() throws Exception {
        // 300,000 bytes is under the 1048576-byte part size that
        // pausedDownloadResumesFromWhereItStopped relies on, so the file fits one part; only the
        // byte count and contents are asserted here.
        byte[] body = bytes(300_000);
        serveFile("/movie.mp4", body, true);
        long id = add("movie.mp4", base + "/movie.mp4", null);
        DownloadItem item = awaitStatus(id, 3);
        assertEquals(body.length, item.downloadedBytes);
        assertArrayEquals(body, read(item));
    }

    @Test
    public void failedSmallFileResumesIntoItsFolderMadeAgain() throws Exception {
        // The server answers 500, so the first attempt ends in status 4.
        serveText("/again.mp4", 500, "oops");
        long id = add("again.mp4", base + "/again.mp4", null);
        awaitStatus(id, 4);
        // Deleting the download folder makes the resume succeed only if the service creates the
        // folder again.
        new filesystem.FileDeleter(AppSettings.getDownloadDirectory()).delete();
        // HttpServer refuses a second context on a path that is already registered, so the failing
        // handler must go before the working one is added.
        server.removeContext("/again.mp4");
        byte[] body = bytes(5_000);
        serveFile("/again.mp4", body, true);
        // request puts a copy of the current row in the intent, so the resume carries the failed
        // row's state.
        send(request("DOWNLOAD_RESUME_REQ", id));
        assertArrayEquals(body, read(awaitStatus(id, 3)));
    }

    /** Once idle the service stops itself by its last start id, which a start come in meanwhile outdates. */
    @Test
    public void idleServiceStopsByItsLastStartId() {
        // The download is added with start id 1, because send always uses 1.
        serveFile("/one.mp4", bytes(1000), true);
        awaitStatus(add("one.mp4", base + "/one.mp4", null), 3);
        // A later start with id 2 outdates id 1, so the idle service must call stopSelf with 2;
        // Android ignores a stop by an older id.
        service.withIntent(new Intent(DownloadService.ON_APPLICATION_START)).startCommand(0, 2);
        awaitSelfStop(2);
    }

    @Test
    public void finishedDownloadCountsForTheRateUsAppShareAndGoProSheets() throws Exception {
        prompts.PromptState[] states = {dialogs.RateUsDialogPolicy.state, dialogs.AppShareDialogPolicy.state, dialogs.GoProDialogPolicy.state};
        for (prompts.PromptState state : states) {
            // Each state is opened and its preferences cleared, so every count starts at 0.
            state.open();
            ((android.content.SharedPreferences) state.prefs).edit().clear().commit();
        }
        serveFile("/clip.mp4", bytes(1000), true);
        awaitStatus(add("clip.mp4", base + "/clip.mp4", null), 3);
        for (prompts.PromptState state : states) {
            // The counters are updated off the test thread, so each one is polled for up to 5 s.
            for (long end = System.currentTimeMillis() + 5000; ((android.content.SharedPreferences) state.prefs).getInt("POSITIVE_ACTION_COUNT_KEY", 0) == 0 && System.currentTimeMillis() < end; ) {
                pause(20);
            }
            // One finished download counts exactly once for each of the three prompts.
            assertEquals(1, ((android.content.SharedPreferences) state.prefs).getInt("POSITIVE_ACTION_COUNT_KEY", 0));
        }
        assertTrue(dialogs.RateUsDialogPolicy.shouldShow());
    }

    @Test
    public void downloadsLargeFileInRangedParts() throws Exception {
        // Three connections are allowed, stored as a string preference.
        AppSettings.appTheme.putString("downloadMaxConnections", "3");
        // The body is 3 * 1048576 + 1000 = 3,146,728 bytes, large enough to be split.
        byte[] body = bytes(3 * 1048576 + 1000);
        serveFile("/big.mp4", body, true);
        long id = add("big.mp4", base + "/big.mp4", null);
        DownloadItem item = awaitStatus(id, 3);
        assertArrayEquals(body, read(item));
        long parts;
        // Server threads append to ranges under this same lock in serveFile.
        synchronized (ranges) {
            // The pattern counts only ranges with a start above 0 and an explicit end, such as
            // bytes=1048576-2097151, so the first part and requests with no Range (recorded as
            // "null") are left out.
            parts = ranges.stream().filter(r -> r.matches("bytes=[1-9]\\d*-\\d+")).count();
        }
        assertTrue("parts asked by range: " + ranges, parts >= 2);
    }

    @Test
    public void serverIgnoringRangeStillGivesWholeFile() throws Exception {
        AppSettings.appTheme.putString("downloadMaxConnections", "3");
        byte[] body = bytes(2 * 1048576 + 7);
        // With rangeSupport false, every request gets a 200 with the whole 2,097,159-byte body,
        // and the service must still save exactly one copy.
        serveFile("/norange.mp4", body, false);
        long id = add("norange.mp4", base + "/norange.mp4", null);
        assertArrayEquals(body, read(awaitStatus(id, 3)));
    }

    @Test
    public void pausedDownloadResumesFromWhereItStopped() throws Exception {
        AppSettings.appTheme.putString("downloadMaxConnections", "2");
        byte[] body = bytes(2 * 1048576);
        // A 15 ms pause per 16 KB chunk makes a 1048576-byte part take about 64 * 15 = 960 ms, so
        // the pause lands mid-part.
        chunkDelayMs = 15;
        serveFile("/slow.mp4", body, true);
        long id = add("slow.mp4", base + "/slow.mp4", null);
        // Waits until some bytes have been saved, so the pause does not come before the transfer
        // starts.
        awaitProgress(id);
        send(request("DOWNLOAD_PAUSE_REQ", id));
        DownloadItem paused = awaitStatus(id, 2);
        assertTrue(paused.downloadedBytes > 0 && paused.downloadedBytes < body.length);
        // chunkDelayMs is volatile, so server threads see the reset right away and the resume runs
        // at full speed.
        chunkDelayMs = 0;
        // Requests made before the resume are skipped by subList below.
        int asked = ranges.size();
        send(request("DOWNLOAD_RESUME_REQ", id));
        DownloadItem done = awaitStatus(id, 3);
        assertArrayEquals(body, read(done));
        synchronized (ranges) {
            // The two parts start at 0 and 1048576; a resumed part starts where it stopped.
            assertTrue("resumed mid-part: " + ranges, ranges.subList(asked, ranges.size()).stream()
                    .anyMatch(r -> r.startsWith("bytes=") && !r.startsWith("bytes=0-") && !r.startsWith("bytes=1048576-")));
        }
    }

    @Test
    public void httpErrorFailsTheDownload() {
        // An empty text makes serveText send -1 as the length, so the 404 has no body.
        serveText("/gone.mp4", 404, "");
        serveText("/broken.mp4", 500, "oops");
        long gone = add("gone.mp4", base + "/gone.mp4", null);
        // The test expects a 404 to fail with detail 2002.
        assertEquals(2002, awaitStatus(gone, 4).statusDetail);
        long broken = add("broken.mp4", base + "/broken.mp4", null);
        assertEquals(4, awaitStatus(broken, 4).status);
    }

    @Test
    public void endlessRedirectsFailAfterFiveHops() {
        // A one-element array lets the handler lambda count hits, since a captured local must be
        // effectively final.
        int[] hits = new int[1];
        server.createContext("/loop", exchange -> {
            hits[0]++;
            exchange.getResponseHeaders().add("Location", base + "/loop");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        long id = add("loop.mp4", base + "/loop", null);
        awaitStatus(id, 4);
        // Six hits are the first request plus five followed redirects before the download fails.
        assertEquals(6, hits[0]);
    }

    @Test
    public void removeDropsTheDownloadAndItsFile() throws Exception {
        byte[] body = bytes(10_000);
        serveFile("/small.mp4", body, true);
        long id = add("small.mp4", base + "/small.mp4", null);
        File file = new File(awaitStatus(id, 3).path);
        assertTrue(file.exists());
        Intent remove = request("DOWNLOAD_REMOVE_REQ", id);
        // With this extra set, removal also deletes the saved file.
        remove.putExtra("REMOVE_FILES_PARAM", true);
        send(remove);
        long deadline = System.currentTimeMillis() + 5000;
        // Removal is asynchronous, so the loop waits up to 5 s for both the row and the file to be
        // gone.
        while ((DownloadRepository.getInstance().find(id) != null || file.exists()) && System.currentTimeMillis() < deadline) {
            pause(20);
        }
        assertEquals(null, DownloadRepository.getInstance().find(id));
        assertTrue(!file.exists());
    }
}
