package mediastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import valnonix.apps.vd.application.MyApplication;

/** A saved or moved file is scanned into the media store, folders holding .nomedia excepted. */
@RunWith(RobolectricTestRunner.class)
public class MediaStoreHelperTest {

    File write(File dir, String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        return file;
    }

    @Test
    public void savedFilesAreScannedExceptUnderNoMedia() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        File clip = write(root, "clip.mp4");
        File hidden = new File(root, "private");
        write(hidden, "other.mp4");
        MediaStoreHelper.setNoMedia(hidden.getAbsolutePath(), false);
        assertTrue(new File(hidden, ".nomedia").exists());

        MediaStoreHelper helper = MyApplication.getInstance().getDownloadManager();
        helper.addFile(root.getAbsolutePath());
        assertEquals(java.util.Set.of(clip.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());

        // Moved: the new place is scanned.
        File moved = new File(root, "moved");
        File target = write(moved, "clip2.mp4");
        helper.onFileMoved(clip, moved);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(target.getAbsolutePath()));
    }

    @Test
    public void nothingIsScannedUnderScopedStorage() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setIsExternalStorageLegacy(false);
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        write(root, "clip.mp4");
        MyApplication.getInstance().getDownloadManager().addFile(root.getAbsolutePath());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }
}
