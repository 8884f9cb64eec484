/*
 * Drives the add dialog of MasterActivity's downloads screen against the test server and download
 * service set up by DownloadServiceTestBase. Each case opens the screen, fills the URL field and
 * optionally the file name, and taps OK. It then catches the START_REQ intent the dialog starts,
 * hands it to the service with addBy and waits for the download's status. An empty URL keeps the
 * dialog open with an error, and a typed name names the file. Two downloads given one name get
 * distinct files, an empty name takes the URL's file name, and a URL with a lone percent sign
 * stays inside the download folder.
 */
package dialogs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import downloads.DownloadRepository;
import launcher.ServiceLauncher;
import model.DownloadItem;
import settings.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.downloadmanager.service.DownloadServiceTestBase;

/** The add button of the downloads screen opens a dialog that adds a download by its URL. */
@RunWith(RobolectricTestRunner.class)
public class AddDownloadDialogTest extends DownloadServiceTestBase {

    /**
     * The extra makes MasterActivity open on its downloads view instead of its default start view.
     */
    private static Activity openDownloads() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MasterActivity.class).putExtra("APP_START_VIEW", "SHOW_DOWNLOAD_VIEW_PARAM");
        return Robolectric.buildActivity(MasterActivity.class, start).setup().get();
    }

    /** Types the URL, and the name unless null, into the add dialog and taps its OK button; the id of the download added. */
    private long addThroughDialog(Activity activity, String url, String name) {
        activity.findViewById(R.id.downloadAddButton).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.url)).setText(url);
        if (name != null) {
            ((EditText) dialog.findViewById(R.id.filename)).setText(name);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The OK tap only starts an intent; nextStarted takes it and addBy passes it to the
        // service, giving the new download's id.
        return addBy(nextStarted(ServiceLauncher.START_REQ));
    }

    @Test
    public void dialogAddsDownloadByUrlAndRefusesAnEmptyOne() throws Exception {
        acceptPolicy();
        byte[] body = bytes(50_000);
        serveFile("/clip.mp4", body, true);
        Activity activity = openDownloads();
        activity.findViewById(R.id.downloadAddButton).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        EditText url = dialog.findViewById(R.id.url);
        EditText name = dialog.findViewById(R.id.filename);
        // With the URL empty, OK must leave the dialog showing and set the no-URL error on the
        // URL's input layout.
        url.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.addDownloadDialogNoUrlErrorMsg), String.valueOf(((TextInputLayout) dialog.findViewById(R.id.urlInputLayout)).getError()));
        url.setText(base + "/clip.mp4");
        name.setText("my clip.mp4");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!dialog.isShowing());
        long id = addBy(nextStarted(ServiceLauncher.START_REQ));
        // Waits for status 3, after which the file is complete and can be read back.
        DownloadItem item = awaitStatus(id, 3);
        assertEquals("my clip.mp4", new File(item.path).getName());
        assertArrayEquals(body, Files.readAllBytes(new File(item.path).toPath()));
    }

    /** While a download runs and the others wait their turn, one name typed twice gives two files. */
    @Test
    public void sameNameTypedTwiceGivesEachDownloadItsOwnFile() throws Exception {
        acceptPolicy();
        // One active download at a time, so a and b wait while big.bin runs and only then take
        // their names.
        AppSettings.appTheme.putString("downloadMaxActiveDownloads", "1");
        // Slowing the served chunks keeps big.bin running while both dialogs are filled; the delay
        // is dropped at 219 so everything finishes.
        chunkDelayMs = 15;
        serveFile("/files/big.bin", bytes(2 * 1048576), true);
        serveText("/a.bin", 200, "first");
        serveText("/b.bin", 200, "second");
        Activity activity = openDownloads();
        long running = add("", base + "/files/big.bin", null);
        awaitStatus(running, 1);
        long a = addThroughDialog(activity, base + "/a.bin", "same.bin");
        long b = addThroughDialog(activity, base + "/b.bin", "same.bin");
        chunkDelayMs = 0;
        awaitStatus(running, 3);
        DownloadItem first = awaitStatus(a, 3);
        DownloadItem second = awaitStatus(b, 3);
        assertEquals("same.bin", new File(first.path).getName());
        // The second download of the name gets " (1)" before its extension: same.bin becomes same
        // (1).bin.
        assertEquals("same (1).bin", new File(second.path).getName());
        assertEquals("first", new String(Files.readAllBytes(new File(first.path).toPath())));
        assertEquals("second", new String(Files.readAllBytes(new File(second.path).toPath())));
        // Restores the default limit so later tests do not inherit one active download.
        AppSettings.appTheme.putString("downloadMaxActiveDownloads", AppSettings.downloadMaxActiveDownloadsDefault);
    }

    @Test
    public void emptyNameNamesTheDownloadFromItsUrl() throws Exception {
        acceptPolicy();
        serveFile("/files/big.bin", bytes(20_000), true);
        Activity activity = openDownloads();
        // A null name leaves the name field as the dialog opened it.
        DownloadItem item = awaitStatus(addThroughDialog(activity, base + "/files/big.bin", null), 3);
        assertEquals("big.bin", new File(item.path).getName());
    }

    @Test
    public void urlWithALonePercentSignNamesAFileInTheDownloadFolder() {
        acceptPolicy();
        Activity activity = openDownloads();
        // In 50%.mp4 the percent sign is not followed by two hex digits; the id is checked right
        // after adding, with no wait for the transfer.
        long id = addThroughDialog(activity, base + "/50%.mp4", null);
        // dir is the download folder of the test base, so the file name must not climb out of it
        // or into a subfolder.
        assertEquals(dir.getAbsolutePath(), new File(DownloadRepository.getInstance().find(id).path).getParent());
    }
}
