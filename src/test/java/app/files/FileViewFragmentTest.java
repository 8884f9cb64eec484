/*
 * Exercises the pre-Android 11 storage browser's more-actions menu on files in the download
 * folder. It covers creating folders, renaming, copy, cut and paste, delete with undo, conversion
 * to audio and merging playlist segments. Each test prepares files on disk, opens the browser with
 * FilesScreen.showStorageBrowser, marks rows and calls onItemSelected with an action's id. It then
 * checks the dialog, the toast, the shown names and the files on disk. The helpers dialog, type
 * and error drive the name dialog shared by folder creation and renaming, and playlist builds a
 * stream folder of numbered segments for the merge tests.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import app.snackbar.AppSnackbar;
import app.ui.files.FileListAdapter;
import valnonix.apps.vd.R;

/** The storage browser (FileViewFragment, below Android 11): its more-actions menu on real files. */
@RunWith(RobolectricTestRunner.class)
public class FileViewFragmentTest {

    private static AlertDialog dialog() {
        // Idling first lets a dialog opened by posted work exist before the latest one is fetched
        // and required to be showing.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Sets the name field and presses the positive button. A refused name leaves the same dialog
     * open, so callers can type into it again.
     */
    private static void type(AlertDialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.name)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A refused name is reported as the TextInputLayout's error, not as a toast.
     */
    private static CharSequence error(AlertDialog dialog) {
        return ((TextInputLayout) dialog.findViewById(R.id.nameInputLayout)).getError();
    }

    @Test
    public void createsAFolderAndRefusesAnEmptyName() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.file(dir, "a.txt", "a", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("a.txt"));
        files.onItemSelected(R.id.createFolder);
        AlertDialog dialog = dialog();
        // An empty name keeps the dialog open with the no-name error, while a valid name closes it
        // and creates the folder on disk.
        type(dialog, "");
        assertTrue(dialog.isShowing());
        assertEquals(screen.activity.getString(R.string.createFolderNoNameError), error(dialog).toString());
        type(dialog, "Holiday");
        assertFalse(dialog.isShowing());
        assertTrue(new File(dir, "Holiday").isDirectory());
        // Holiday is listed before a.txt because folders come first.
        screen.waitForNames(Arrays.asList("Holiday", "a.txt"));
    }

    @Test
    public void renamesAFileAndRefusesEmptySameAndTakenNames() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.file(dir, "a.txt", "a", 2_000_000L);
        FilesScreen.file(dir, "b.txt", "b", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("a.txt", "b.txt"));
        // Rename acts on the single marked row.
        screen.mark("a.txt");
        files.onItemSelected(R.id.rename);
        AlertDialog dialog = dialog();
        // Three refusals come in turn: an empty name, the file's own name, and another file's
        // name. Each leaves the dialog open with its own message.
        type(dialog, "");
        assertEquals(screen.activity.getString(R.string.renameNoNameError), error(dialog).toString());
        type(dialog, "a.txt");
        assertEquals(screen.activity.getString(R.string.renameSameNameError), error(dialog).toString());
        type(dialog, "b.txt");
        assertEquals(screen.activity.getString(R.string.renameAlreadyExistsError), error(dialog).toString());
        assertTrue(dialog.isShowing());
        type(dialog, "c.txt");
        assertFalse(dialog.isShowing());
        // The contents move with the name: c.txt holds a.txt's text and a.txt no longer exists.
        assertFalse(new File(dir, "a.txt").exists());
        assertEquals("a", FilesScreen.read(new File(dir, "c.txt")));
        // c.txt is still listed before b.txt, so the renamed file keeps its newer place in the
        // list.
        screen.waitForNames(Arrays.asList("c.txt", "b.txt"));
    }

    @Test
    public void renameNeedsExactlyOneMarkedFile() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.file(dir, "a.txt", "a", 2_000_000L);
        FilesScreen.file(dir, "b.txt", "b", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("a.txt", "b.txt"));
        // With no row marked, rename only shows a toast, and with two rows marked it shows a
        // different one.
        files.onItemSelected(R.id.rename);
        assertEquals(screen.activity.getString(R.string.fileViewContainerNoFilesSelectedErrorMsg), ShadowToast.getTextOfLatestToast());
        screen.mark("a.txt");
        screen.mark("b.txt");
        files.onItemSelected(R.id.rename);
        assertEquals(screen.activity.getString(R.string.fileViewContainerToManyFilesSelectedErrorMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPastesIntoAnotherFolderAndAClashGetsAFreeName() throws Exception {
        File dir = FilesScreen.downloads();
        File sub = new File(dir, "sub");
        sub.mkdir();
        FilesScreen.file(dir, "a.txt", "a", 1_000_000L);
        FilesScreen.file(sub, "a.txt", "older", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("sub", "a.txt"));
        screen.mark("a.txt");
        files.onItemSelected(R.id.copy);
        // Opening sub after copy keeps the clipboard, so the paste targets the folder now shown.
        screen.row("sub").performClick();
        screen.waitForNames(Arrays.asList("a.txt"));
        files.onItemSelected(R.id.paste);
        // A clash in the target gets a free name by adding " (1)" before the extension, so a.txt
        // becomes a (1).txt. The existing sub/a.txt and the source a.txt are left untouched.
        FilesScreen.waitFor(() -> new File(sub, "a (1).txt").exists() && screen.names().size() == 2);
        assertEquals("a", FilesScreen.read(new File(sub, "a (1).txt")));
        assertEquals("older", FilesScreen.read(new File(sub, "a.txt")));
        assertTrue(new File(dir, "a.txt").exists());
    }

    @Test
    public void cutPasteMovesTheFile() throws Exception {
        File dir = FilesScreen.downloads();
        File sub = new File(dir, "sub");
        sub.mkdir();
        FilesScreen.file(dir, "a.txt", "a", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("sub", "a.txt"));
        screen.mark("a.txt");
        files.onItemSelected(R.id.cut);
        screen.row("sub").performClick();
        files.onItemSelected(R.id.paste);
        screen.waitForNames(Arrays.asList("a.txt"));
        assertFalse(new File(dir, "a.txt").exists());
        assertEquals("a", FilesScreen.read(new File(sub, "a.txt")));
        // After a cut is pasted, the clipboard's cut list is empty.
        assertTrue(((java.util.ArrayList) files.clipboard.cut).isEmpty());
    }

    @Test
    public void aFolderIsNotMovedIntoItself() throws Exception {
        File dir = FilesScreen.downloads();
        File sub = new File(dir, "sub");
        sub.mkdir();
        FilesScreen.file(sub, "in.txt", "i", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("sub"));
        screen.mark("sub");
        files.onItemSelected(R.id.cut);
        // The marked folder itself is opened and the paste aimed at it. The move is refused and
        // both folders keep exactly their former contents.
        screen.row("sub").performClick();
        screen.waitForNames(Arrays.asList("in.txt"));
        files.onItemSelected(R.id.paste);
        // The refusal toast arrives later, so the test polls for it.
        FilesScreen.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("into itself"));
        assertEquals(Arrays.asList("in.txt"), Arrays.asList(sub.list()));
        assertEquals(Arrays.asList("sub"), Arrays.asList(dir.list()));
    }

    @Test
    public void pasteWithAnEmptyClipboardOnlyWarns() throws Exception {
        FilesScreen.downloads();
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        // Pasting before any copy or cut reuses the no-files-selected message.
        files.onItemSelected(R.id.paste);
        assertEquals(screen.activity.getString(R.string.fileViewContainerNoFilesSelectedErrorMsg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteOffersUndoAndDeletesWhenTheBarGoes() throws Exception {
        File dir = FilesScreen.downloads();
        File doomed = FilesScreen.file(dir, "doomed.txt", "d", 2_000_000L);
        FilesScreen.file(dir, "kept.txt", "k", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("doomed.txt", "kept.txt"));
        // The adapter is taken before the delete so the same instance can be checked after the bar
        // goes.
        FileListAdapter adapter = files.currentAdapter();
        screen.mark("doomed.txt");
        files.onItemSelected(R.id.delete);
        screen.waitForNames(Arrays.asList("kept.txt"));
        // The undo bar is held by the adapter's selection helper.
        AppSnackbar bar = (AppSnackbar) adapter.selectionHelper.primary;
        bar.snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        screen.waitForNames(Arrays.asList("doomed.txt", "kept.txt"));
        assertTrue(doomed.exists());
        screen.mark("doomed.txt");
        files.onItemSelected(R.id.delete);
        screen.waitForNames(Arrays.asList("kept.txt"));
        // Dismissing without undo removes the file from disk and empties the adapter's
        // hiddenFiles.
        bar.snackbar.dismiss();
        FilesScreen.waitFor(() -> !doomed.exists() && adapter.hiddenFiles.isEmpty());
    }

    @Test
    public void convertToAudioTakesOnlyVideosAndReportsABrokenOne() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.file(dir, "notes.txt", "n", 2_000_000L);
        FilesScreen.file(dir, "broken.mp4", "not a video", 1_000_000L);
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("notes.txt", "broken.mp4"));
        screen.mark("notes.txt");
        // Only videos are accepted, so a marked text file gets the no-video toast.
        files.onItemSelected(R.id.covertToAudio);
        assertEquals(screen.activity.getString(R.string.fileViewContainerConvertToAudioNoVideoFileSelectedErrorMsg), ShadowToast.getTextOfLatestToast());
        screen.mark("broken.mp4");
        files.onItemSelected(R.id.covertToAudio);
        // broken.mp4 holds plain text, so the conversion fails: a second toast appears and the
        // selection is cleared.
        FilesScreen.waitFor(() -> ShadowToast.shownToastCount() == 2 && files.currentAdapter().selectedFiles.isEmpty());
        // The latest dialog is the conversion's progress dialog, already closed, and no
        // broken_audio.mp4 output is left.
        AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        assertEquals("Converting to audio", ((android.widget.TextView) progress.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Cancel", progress.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertFalse(new File(dir, "broken_audio.mp4").exists());
    }

    /**
     * Builds a stream folder holding the playlist file and a video_segments folder with one file
     * per segment. Each segment holds its name's part between the 10-character prefix and the dot,
     * followed by ";". For example, video_seg_10.ts holds "10;" and video_seg_x.ts holds "x;".
     */
    private static File playlist(File dir, String name, String... segments) throws Exception {
        File stream = new File(dir, name);
        File video = new File(stream, "video_segments");
        video.mkdirs();
        FilesScreen.file(stream, app.download.SegmentFiles.m3u8PlaylistName, "#EXTM3U", 1_000_000L);
        for (String segment : segments) {
            FilesScreen.file(video, segment, segment.substring(10, segment.indexOf('.')) + ";", 1_000_000L);
        }
        return stream;
    }

    @Test
    public void mergeJoinsTheSegmentsOfAPlaylistInNumberOrder() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.file(dir, "notes.txt", "n", 2_000_000L);
        // The segments are created out of order. Number order 1, 2, 10 differs from text order 1,
        // 10, 2, so the expected "1;2;10;" shows that the merge sorts by number.
        playlist(dir, "show", "video_seg_10.ts", "video_seg_2.ts", "video_seg_1.ts");
        FilesScreen.giveFreeSpace();
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("show", "notes.txt"));
        screen.mark("notes.txt");
        // A marked plain file is refused with the no-playlist toast.
        files.onItemSelected(R.id.mergePlayList);
        assertEquals(screen.activity.getString(R.string.fileViewContainerMergePlayListNoPlayListFileSelectedErrorMsg), ShadowToast.getTextOfLatestToast());
        screen.mark("show");
        files.onItemSelected(R.id.mergePlayList);
        File merged = new File(dir, "show_merge.mp4");
        // On timeout the failure is rethrown with the latest toast, the folder's entries and the
        // shown names, so it shows where the merge stopped.
        try {
            FilesScreen.waitFor(() -> merged.exists() && screen.names().contains("show_merge.mp4"));
        } catch (AssertionError e) {
            throw new AssertionError(ShadowToast.getTextOfLatestToast() + " " + Arrays.asList(dir.list()) + " " + screen.names());
        }
        assertEquals("1;2;10;", FilesScreen.read(merged));
        // Once the merged file exists, the progress dialog is already closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mergeReportsASegmentWithoutNumber() throws Exception {
        File dir = FilesScreen.downloads();
        playlist(dir, "show", "video_seg_1.ts", "video_seg_x.ts");
        FilesScreen screen = new FilesScreen();
        FileViewFragment files = screen.showStorageBrowser();
        screen.waitForNames(Arrays.asList("show"));
        screen.mark("show");
        files.onItemSelected(R.id.mergePlayList);
        // A segment whose name has no number fails the merge. The test expects exactly one toast,
        // a closed dialog and no merged file.
        FilesScreen.waitFor(() -> ShadowToast.shownToastCount() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Segment file without number"));
        assertFalse(new File(dir, "show_merge.mp4").exists());
    }
}
