/*
 * Drives a saved video from the file list into VideoPlayerActivity under Robolectric. A small file
 * is written to the app's files folder, and ShadowMediaPlayer is given media info for it.
 * MediaOpener.openFile is called, and the intent it starts is checked and then used to build the
 * player. The static VideoPlayerActivity.player is shared between the activity and the test, which
 * reads it while the activity lives and expects it null after destroy. The second test repeats the
 * setup to open the settings popup and step into its speed submenu.
 */
package valnonix.apps.libcommon.mediaplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import file.local.LocalFile;
import app.media3.MediaOpener;

/** A saved video opened from the file list plays in the app's own player. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void savedVideoOpensAndPlaysWithItsTitle() throws Exception {
        // A plain Activity is the caller: it gives the files folder, and its shadow records the
        // intent that openFile starts.
        Activity files = Robolectric.buildActivity(Activity.class).setup().get();
        File clip = new File(files.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // ShadowMediaPlayer needs media info registered for a data source before that source can
        // be prepared, so the key is built from the same file Uri the player will get; the 10_000
        // ms duration is what the assertion further down reads back.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files, Uri.fromFile(clip), null),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));

        MediaOpener.openFile(files, new LocalFile(clip));
        // Takes the intent openFile started from the caller; the player is then built from this
        // exact intent, so it opens the same Uri.
        Intent intent = Shadows.shadowOf(files).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(clip), intent.getData());

        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        // Runs the work posted to the main looper, so prepare and start have happened before the
        // playing state is checked.
        ShadowLooper.idleMainLooper();
        VideoPlayerActivity player = controller.get();
        assertEquals("clip.mp4", player.getTitle().toString());
        // player is a static field, so it is read through the class rather than through the
        // activity instance.
        assertTrue(VideoPlayerActivity.player.isPlaying());
        assertEquals(10_000, VideoPlayerActivity.player.getDuration());

        // The full lifecycle down to destroy must leave the static player null, so a following
        // test starts without one.
        controller.pause().stop().destroy();
        assertNull(VideoPlayerActivity.player);
    }

    @Test
    public void speedRowOfSettingsMenuOpensTheSpeeds() throws Exception {
        Activity files = Robolectric.buildActivity(Activity.class).setup().get();
        File clip = new File(files.getFilesDir(), "clip.mp4");
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files, Uri.fromFile(clip), null),
                new ShadowMediaPlayer.MediaInfo(10_000, 0));
        MediaOpener.openFile(files, new LocalFile(clip));
        Intent intent = Shadows.shadowOf(files).getNextStartedActivity();
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        VideoPlayerActivity player = controller.get();

        // Tapping the settings button shows a PopupWindow, and the application's shadow keeps the
        // latest one shown.
        player.playerView.settingsButton.performClick();
        PopupWindow popup = Shadows.shadowOf(player.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        // Row 0 of the main menu is the speed row; its view is built through the adapter and
        // clicked directly rather than through the list.
        menu.getAdapter().getView(0, null, menu).performClick();
        ShadowLooper.idleMainLooper();

        // The speed submenu replaces the main menu in the open popup.
        ListAdapter speeds = ((ListView) popup.getContentView()).getAdapter();
        assertTrue(popup.isShowing());
        // 2.0x is the last of the six entries, at index 5.
        assertEquals(6, speeds.getCount());
        assertEquals("2.0x", speeds.getItem(5));
        controller.pause().stop().destroy();
    }
}
