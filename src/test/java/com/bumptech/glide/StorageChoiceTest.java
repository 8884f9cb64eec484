/*
 * Checks that choosing a storage root points the download folder setting at a folder under that
 * root, named by a string resource, shows that path as the host preference's summary, and moves
 * the old folder's files there, segment subfolders included. The move finishes after choose
 * returns, so the test polls until the old folder is gone. setUp stores an accepted policy version
 * and builds an old download folder holding a video and a segment file. It then starts the
 * settings activity and wires a bare Preference into a HostBridge so the summary can be read back.
 * The other tests cover a target folder that already holds files, where a dialog asks first, and
 * choosing the storage already in use.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import app.ui2.HostBridge;
import settings.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.SettingsActivity;
import valnonix.apps.vd.application.MyApplication;

/** The storage choice of the settings: the download folder and its files go to the chosen storage. */
@RunWith(RobolectricTestRunner.class)
public class StorageChoiceTest {
    /**
     * The app's external files directory, the storage root every test chooses from or under.
     */
    private File storage;
    /**
     * The download folder in use before each test; setUp fills it and registers it in the
     * settings.
     */
    private File oldDir;
    private SettingsActivity activity;
    /**
     * Host of the bridge; its summary is where the chosen folder's path shows.
     */
    private Preference preference;
    private j_2 choice;

    @Before
    public void setUp() throws Exception {
        // commit writes synchronously, so the value is stored before the activity below is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("currentAcceptedPolicyVersion", 2).commit();
        storage = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        oldDir = new File(storage, "old/vd");
        oldDir.mkdirs();
        // Makes the old folder the current download root, the place every move starts from.
        AppSettings.appTheme.putString("downloadDirectoryRoot", oldDir.getAbsolutePath());
        write(new File(oldDir, "a.mp4"), "video");
        new File(oldDir, "show/video_segments").mkdirs();
        write(new File(oldDir, "show/video_segments/video_seg_1.ts"), "seg");
        // setup() takes the activity through create, start and resume, so it can host dialogs and
        // preferences.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        preference = new Preference(activity);
        // The bridge gets a null storage access and this Preference as host, whose summary the
        // first test reads.
        HostBridge bridge = new HostBridge((app.storage.StorageAccess) null);
        bridge.host = preference;
        choice = new j_2(activity, MyApplication.getInstance().getDownloadManager(), bridge, true);
    }

    private static void write(File file, String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
    }

    /**
     * Polls every 10 ms and runs pending main-looper tasks between polls, failing after 5 seconds;
     * the last idle runs callbacks posted as the work finished, so the asserts see them.
     */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * The folder choose is expected to put downloads in, for example storage/card/<album name> for
     * the root storage/card.
     */
    private File newDir(File root) {
        return new File(root, activity.getString(R.string.applicationDefaultAlbumName_Selector));
    }

    @Test
    public void movesTheDownloadFolderToTheChosenStorage() throws Exception {
        File root = new File(storage, "card");
        File target = newDir(root);
        // The setting and the summary change at once, while the files move afterwards, hence the
        // wait below.
        choice.choose(root.getAbsolutePath());
        assertEquals(target.getAbsolutePath(), AppSettings.getDownloadDirectory());
        assertEquals(target.getAbsolutePath(), preference.getSummary().toString());
        // The old folder disappears once its content has moved; both files are then read back at
        // the new place with their text unchanged.
        waitFor(() -> !oldDir.exists());
        assertEquals("video", new String(Files.readAllBytes(new File(target, "a.mp4").toPath())));
        assertEquals("seg", new String(Files.readAllBytes(new File(target, "show/video_segments/video_seg_1.ts").toPath())));
    }

    @Test
    public void aStorageWhoseFolderHoldsFilesIsConfirmedFirst() throws Exception {
        File root = new File(storage, "card");
        File target = newDir(root);
        // The target already holds a file, which makes choose ask before moving.
        target.mkdirs();
        write(new File(target, "other.mp4"), "other");
        choice.choose(root.getAbsolutePath());
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Declining keeps the old folder as the setting and leaves its files in place, with none
        // copied to the target.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(oldDir.getAbsolutePath(), AppSettings.getDownloadDirectory());
        assertTrue(new File(oldDir, "a.mp4").exists());
        assertFalse(new File(target, "a.mp4").exists());
    }

    @Test
    public void choosingTheCurrentStorageChangesNothing() throws Exception {
        // The current root already lies under storage, so choosing storage yields the same target
        // folder.
        AppSettings.appTheme.putString("downloadDirectoryRoot", newDir(storage).getAbsolutePath());
        choice.choose(storage.getAbsolutePath());
        ShadowLooper.idleMainLooper();
        // Choosing the current storage shows no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(newDir(storage).getAbsolutePath(), AppSettings.getDownloadDirectory());
    }
}
