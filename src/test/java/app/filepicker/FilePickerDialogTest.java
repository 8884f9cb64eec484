/*
 * Drives the file picker that opens for a bookmark import over a small folder tree in the app's
 * external files directory. It lists the first folder, opens a subfolder, selects and then
 * deselects a file, and goes back up with the ".." row. names lays out the picker's current
 * RecyclerView so its rows exist and reads each row's name; row finds one row by its name and is
 * also used by BrowserBookmarksTest.
 */
package app.filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import bookmarks.BookmarkFileCallback;
import filepicker.FilePickerBuilder;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/** The file picker (bookmark import): browses folders, hides dot files, picks one. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {

    private static List<String> names(FilePickerDialog dialog) {
        RecyclerView list = dialog.getCurrentList();
        // A RecyclerView creates child rows only when laid out, so it is measured and laid out at
        // a fixed size first; 4000 px high lets every row here be created.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.name);
            // Rows without a name view are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    public static View row(FilePickerDialog dialog, String name) {
        RecyclerView list = dialog.getCurrentList();
        // Called for its layout step, so the children looked at below exist.
        names(dialog);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.name);
            if (text != null && text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists the names that were shown.
        throw new AssertionError(name + " not in " + names(dialog));
    }

    @Test
    public void browsesFoldersAndSelectsAFile() throws Exception {
        // The policy is marked accepted and the main view as already shown before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("currentAcceptedPolicyVersion", 2).putBoolean("wasApplicationMainViewShowed", true).commit();
        File root = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "picker");
        File sub = new File(root, "saved");
        sub.mkdirs();
        // The tree: picker/notes.txt, the dot file picker/.hidden, and picker/saved/mine.bkm.
        new FileOutputStream(new File(root, "notes.txt")).close();
        new FileOutputStream(new File(root, ".hidden")).close();
        File bookmarks = new File(sub, "mine.bkm");
        new FileOutputStream(bookmarks).close();
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, new Intent(Intent.ACTION_MAIN).putExtra("APP_START_VIEW", "SHOW_FILE_VIEW_PARAM")).setup().get();

        FilePickerBuilder builder = new FilePickerBuilder();
        builder.activity = activity;
        builder.directory = root.getAbsolutePath();
        builder.listener = new BookmarkFileCallback(null, 0);
        builder.show();
        ShadowLooper.idleMainLooper();
        FilePickerDialog dialog = (FilePickerDialog) activity.getSupportFragmentManager().findFragmentByTag("filePickerDialog");
        // ".." comes first, the folder comes before the file, and .hidden is left out.
        assertEquals(Arrays.asList("..", "saved", "notes.txt"), names(dialog));
        // an import creates no file: the file name box stays hidden
        assertFalse(dialog.rootView.findViewById(R.id.createFileContainer).isShown());

        row(dialog, "saved").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("..", "mine.bkm"), names(dialog));
        // One tap selects the file; a second tap on the same row clears the selection.
        row(dialog, "mine.bkm").performClick();
        assertEquals(bookmarks, dialog.getAdapter2().selectedFile);
        row(dialog, "mine.bkm").performClick();
        assertNull(dialog.getAdapter2().selectedFile);

        // the go-up row leads back to the first page
        row(dialog, "..").performClick();
        ShadowLooper.idleMainLooper();
        // Going up leaves a single list page, the first one, listing the same rows as at the
        // start.
        assertEquals(1, dialog.listViews.size());
        assertEquals(Arrays.asList("..", "saved", "notes.txt"), names(dialog));
    }
}
