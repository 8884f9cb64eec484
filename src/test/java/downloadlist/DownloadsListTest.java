package downloadlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import downloads.DownloadRepository;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.downloadmanager.service.DownloadServiceTestBase;

/**
 * The downloads screen of MasterActivity lists the service's downloads with their progress, and
 * its row menu pauses, resumes and removes them through the service.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsListTest extends DownloadServiceTestBase {

    private Activity activity;

    private View row(long id) {
        RecyclerView list = activity.findViewById(R.id.downloadList);
        for (int i = 0; i < 50; i++) {
            // the list's refresh runs every 100 ms
            ShadowLooper.idleMainLooper(150, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int c = 0; c < list.getChildCount(); c++) {
                View child = list.getChildAt(c);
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

    private void awaitText(long id, int viewId, String expected) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!expected.equals(text(id, viewId)) && System.currentTimeMillis() < deadline) {
            pause(20);
        }
        assertEquals(expected, text(id, viewId));
    }

    /** Chooses an item of the row's menu and hands the request it sends to the service. */
    private void choose(long id, int itemId, String action) {
        DownloadActionsMenu menu = new DownloadActionsMenu(row(id), 0);
        assertTrue(menu.canHandle(itemId));
        send(nextStarted(action));
    }

    @Test
    public void listShowsDownloadsAndItsMenuPausesResumesAndRemoves() throws Exception {
        acceptPolicy();
        byte[] body = bytes(2 * 1048576);
        chunkDelayMs = 15;
        serveFile("/slow.mp4", body, true);
        serveFile("/done.mp4", bytes(1000), true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MasterActivity.class).putExtra("APP_START_VIEW", "SHOW_DOWNLOAD_VIEW_PARAM");
        activity = Robolectric.buildActivity(MasterActivity.class, start).setup().get();
        long done = add("done.mp4", base + "/done.mp4", null);
        awaitStatus(done, 3);
        long slow = add("slow.mp4", base + "/slow.mp4", null);
        awaitProgress(slow);
        assertEquals("done.mp4", ((TextView) row(done).findViewById(R.id.downloadTitle)).getText().toString());
        assertEquals("slow.mp4", ((TextView) row(slow).findViewById(R.id.downloadTitle)).getText().toString());
        assertEquals(activity.getString(R.string.downloadSuccessful), text(done, R.id.downloadStatus));
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadRunning));
        assertTrue(text(slow, R.id.downloadSize), text(slow, R.id.downloadSize).endsWith("/ 2.0MB"));
        choose(slow, R.id.pauseButton, "DOWNLOAD_PAUSE_REQ");
        awaitStatus(slow, 2);
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadPaused));
        chunkDelayMs = 0;
        choose(slow, R.id.resumeButton, "DOWNLOAD_RESUME_REQ");
        awaitStatus(slow, 3);
        awaitText(slow, R.id.downloadStatus, activity.getString(R.string.downloadSuccessful));
        choose(done, R.id.removeButton, "DOWNLOAD_REMOVE_REQ");
        long deadline = System.currentTimeMillis() + 5000;
        while (DownloadRepository.getInstance().find(done) != null && System.currentTimeMillis() < deadline) {
            pause(20);
        }
        assertEquals(null, DownloadRepository.getInstance().find(done));
        DownloadListAdapter adapter = (DownloadListAdapter) ((RecyclerView) activity.findViewById(R.id.downloadList)).getAdapter();
        deadline = System.currentTimeMillis() + 5000;
        while (adapter.downloads.size() != 1 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            pause(20);
        }
        assertEquals(1, adapter.downloads.size());
    }
}
