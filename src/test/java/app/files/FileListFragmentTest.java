/*
 * Drives the Android 11+ files list over real files written into the download folder. It covers
 * listing order, sorting, folder navigation with back, opening videos, documents and images,
 * delete with undo, search, and refresh after a download broadcast. Each test writes its files
 * with FilesScreen.file before building a FilesScreen, and then polls with waitForNames because
 * the shown names may arrive later. Row clicks, menu items and dialogs are driven through
 * Robolectric shadows, and outcomes are checked both in the shown names and on disk.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;

import app.snackbar.AppSnackbar;
import app.ui.files.SimpleFileListAdapter;
import settings.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;

/** The files view as Android 11 and later show it (FileListFragment): the download folder. */
@RunWith(RobolectricTestRunner.class)
public class FileListFragmentTest {

    private static File downloads() {
        return FilesScreen.downloads();
    }

    @Test
    public void listsTheFolderFoldersFirstNewestFirst() throws Exception {
        File dir = downloads();
        // The last argument sets each file's time, so new.txt at 2_000_000 must come before
        // old.mp4 at 1_000_000, while the folder sub is listed ahead of both.
        FilesScreen.file(dir, "old.mp4", "o", 1_000_000L);
        FilesScreen.file(dir, "new.txt", "n", 2_000_000L);
        new File(dir, "sub").mkdir();
        new File(dir, ".hidden").createNewFile();
        FilesScreen screen = new FilesScreen();
        // .hidden is left out of the expected names, so an entry whose name starts with a dot is
        // not shown.
        screen.waitForNames(Arrays.asList("sub", "new.txt", "old.mp4"));
        // the download folder's storage is mounted, as on a device: no "storage is not available" notice
        assertFalse(screen.activity.findViewById(R.id.messageContainer).isShown());
    }

    @Test
    public void sortDialogReordersByNameAndKeepsTheChoice() throws Exception {
        File dir = downloads();
        FilesScreen.file(dir, "b.txt", "b", 2_000_000L);
        // The times put c, b, a in newest-first order, the reverse of name order, so the
        // reordering after the sort choice can be seen.
        FilesScreen.file(dir, "a.txt", "a", 1_000_000L);
        FilesScreen.file(dir, "c.txt", "c", 3_000_000L);
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("c.txt", "b.txt", "a.txt"));
        shadowOf(screen.activity).clickMenuItem(R.id.sort);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // item 1: name, ascending
        dialog.getListView().performItemClick(null, 1, 1);
        screen.waitForNames(Arrays.asList("a.txt", "b.txt", "c.txt"));
        assertFalse(dialog.isShowing());
        // The saved order reads 2 although the clicked row was position 1, so the stored value is
        // not the row index.
        assertEquals(2, app.prefs.FileSortPrefs.getSortOrder());
    }

    @Test
    public void opensAFolderAndBackReturns() throws Exception {
        File dir = downloads();
        File sub = new File(dir, "sub");
        sub.mkdir();
        FilesScreen.file(sub, "inner.txt", "i", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("sub"));
        // A folder row opens in place, and handleBack then returns true and goes up one level.
        screen.row("sub").performClick();
        screen.waitForNames(Arrays.asList("inner.txt"));
        assertTrue(screen.main.handleBack());
        screen.waitForNames(Arrays.asList("sub"));
        // at the download folder itself back is left to the activity
        assertFalse(screen.main.handleBack());
    }

    @Test
    public void aVideoPlaysInTheInternalPlayer() throws Exception {
        File video = FilesScreen.file(downloads(), "clip.mp4", "v", 1_000_000L);
        // With this preference on, a video row starts VideoPlayerActivity with the file's URI as
        // data and its name as the title extra.
        AppSettings.appTheme.saveBoolean("fileUseInternalPlayer", true);
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("clip.mp4"));
        screen.row("clip.mp4").performClick();
        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Uri.fromFile(video), started.getData());
        assertEquals("clip.mp4", started.getStringExtra("MEDIA_TITLE_PARAM"));
    }

    @Test
    public void deleteHidesTheFileUndoBringsItBackDismissDeletesIt() throws Exception {
        File dir = downloads();
        File doomed = FilesScreen.file(dir, "doomed.txt", "d", 2_000_000L);
        FilesScreen.file(dir, "kept.txt", "k", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("doomed.txt", "kept.txt"));
        SimpleFileListAdapter adapter = (SimpleFileListAdapter) screen.list().getAdapter();

        // Delete-sweep mode shows the check boxes used to mark rows.
        shadowOf(screen.activity).clickMenuItem(R.id.deleteSweepStart);
        ((CheckBox) screen.row("doomed.txt").findViewById(R.id.fileMarkCheckBox)).setChecked(true);
        shadowOf(screen.activity).clickMenuItem(R.id.deleteSelected);
        // The marked file leaves the list at once, although it is still on disk until the bar
        // goes; the adapter's selectionMode then reads 1.
        screen.waitForNames(Arrays.asList("kept.txt"));
        assertEquals(1, adapter.selectionMode);
        AppSnackbar bar = (AppSnackbar) adapter.deleteOperation.w;
        // The snackbar's action undoes the delete: the file is listed again and was never removed
        // from disk.
        bar.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        screen.waitForNames(Arrays.asList("doomed.txt", "kept.txt"));
        assertTrue(doomed.exists());

        shadowOf(screen.activity).clickMenuItem(R.id.deleteSweepStart);
        ((CheckBox) screen.row("doomed.txt").findViewById(R.id.fileMarkCheckBox)).setChecked(true);
        shadowOf(screen.activity).clickMenuItem(R.id.deleteSelected);
        screen.waitForNames(Arrays.asList("kept.txt"));
        // Dismissing the bar without undo commits the delete. The wait polls until the file is
        // gone from disk and the adapter's hiddenFiles set is empty.
        bar.snackbar.dismiss();
        FilesScreen.waitFor(() -> !doomed.exists() && adapter.hiddenFiles.isEmpty());
        assertEquals(Arrays.asList("kept.txt"), screen.names());
    }

    @Test
    public void deleteWithNothingSelectedOnlyWarns() throws Exception {
        FilesScreen.file(downloads(), "x.txt", "x", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("x.txt"));
        // Sweep mode is on but no row is marked, so the delete below must leave the file both on
        // disk and in the list.
        shadowOf(screen.activity).clickMenuItem(R.id.deleteSweepStart);
        ShadowLooper.idleMainLooper();
        // the action's title stands out from the bar, which shows the window's background
        android.widget.TextView action = screen.activity.findViewById(R.id.deleteSelected);
        android.util.TypedValue bar = new android.util.TypedValue();
        screen.activity.getTheme().resolveAttribute(android.R.attr.colorBackground, bar, true);
        // The ForegroundColorSpan on the title's first character must differ from the theme's
        // colorBackground, or the title would not stand out from the bar.
        assertFalse(bar.data == ((android.text.Spanned) action.getText()).getSpans(0, 1, android.text.style.ForegroundColorSpan.class)[0].getForegroundColor());
        shadowOf(screen.activity).clickMenuItem(R.id.deleteSelected);
        ShadowLooper.idleMainLooper();
        assertTrue(new File(downloads(), "x.txt").exists());
        assertEquals(Arrays.asList("x.txt"), screen.names());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the host decodes the image as the start command's does
    public void anImageGetsItsThumbnailAndTheCacheKeepsIt() throws Exception {
        File image = new File(downloads(), "photo.png");
        // A real 64 by 48 PNG is written so the file holds decodable image data.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("photo.png"));
        SimpleFileListAdapter adapter = (SimpleFileListAdapter) screen.list().getAdapter();
        android.widget.ImageView icon = screen.row("photo.png").findViewById(R.id.fileTypeImage);
        // The thumbnail arrives asynchronously. The test first waits until the call with the image
        // returns non-null, then until the row's icon holds that same object, and finally checks
        // the icon is not the placeholder.
        FilesScreen.waitFor(() -> adapter.glideManager.c(image) != null);
        FilesScreen.waitFor(() -> icon.getDrawable() == adapter.glideManager.c(image));
        assertFalse(icon.getDrawable() == adapter.imagePlaceholder);
    }

    @Test
    public void aDocumentOpensInAnotherAppAndAMissingAppIsReported() throws Exception {
        File doc = FilesScreen.file(downloads(), "notes.txt", "n", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("notes.txt"));
        // With checkActivities on, no activity resolves the view intent, so the click only shows
        // the no-app toast. Turning it off lets the same click start the intent.
        shadowOf(screen.activity.getApplication()).checkActivities(true);
        screen.row("notes.txt").performClick();
        assertEquals(screen.activity.getString(R.string.noAppForFileMsg), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf(screen.activity.getApplication()).checkActivities(false);
        screen.row("notes.txt").performClick();
        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("text/plain", started.getType());
        assertTrue(started.getData().toString(), started.getData().getPath().endsWith("notes.txt"));
        // Opening the file in another app leaves it in place.
        assertTrue(doc.exists());
    }

    @Test
    public void searchShowsOnlyMatchingNames() throws Exception {
        File dir = downloads();
        FilesScreen.file(dir, "Holiday.mp4", "h", 2_000_000L);
        FilesScreen.file(dir, "work.mp4", "w", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        screen.waitForNames(Arrays.asList("Holiday.mp4", "work.mp4"));
        shadowOf(screen.activity).clickMenuItem(R.id.search);
        ShadowLooper.idleMainLooper();
        SimpleFileListAdapter adapter = (SimpleFileListAdapter) screen.list().getAdapter();
        android.view.View overlay = (android.view.View) adapter.searchOverlay.searchView;
        // The search menu item attaches the adapter's search overlay to the window.
        assertTrue(overlay.isAttachedToWindow());
        android.widget.EditText search = overlay.findViewById(R.id.search);
        // Matching ignores case: "holi" keeps Holiday.mp4 and drops work.mp4.
        search.setText("holi");
        screen.waitForNames(Arrays.asList("Holiday.mp4"));
        // back closes the search and shows every file again
        assertTrue(screen.main.handleBack());
        screen.waitForNames(Arrays.asList("Holiday.mp4", "work.mp4"));
    }

    @Test
    public void aFinishedDownloadShowsUpInTheList() throws Exception {
        File dir = downloads();
        FilesScreen screen = new FilesScreen();
        // The list starts empty. The file written afterward appears only once the
        // DOWNLOAD_FINISHED_IND local broadcast is sent.
        screen.waitForNames(Arrays.asList());
        FilesScreen.file(dir, "fresh.mp4", "f", 1_000_000L);
        app.compat.CompatHelper.sendLocalBroadcast(new Intent("DOWNLOAD_FINISHED_IND"));
        screen.waitForNames(Arrays.asList("fresh.mp4"));
    }
}
