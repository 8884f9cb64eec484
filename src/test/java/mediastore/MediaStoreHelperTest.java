/*
 * Checks the media-store side of the download manager. Under legacy external storage with write
 * permission, addFile on a folder scans its files but skips a subfolder that setNoMedia marked
 * with a .nomedia file, and onFileMoved scans the new place. Under scoped storage, addFile scans
 * nothing. The last test registers an in-memory SQLite provider for the media store authority. It
 * then checks that removeFromMediaStore on a folder deletes only that folder's rows and leaves
 * those of a sibling whose name differs by one character.
 */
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

    /**
     * Creates the folder first, then a three-byte file in it, and returns that file.
     */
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
        // The assertion below shows the call leaves a .nomedia file in the folder.
        MediaStoreHelper.setNoMedia(hidden.getAbsolutePath(), false);
        assertTrue(new File(hidden, ".nomedia").exists());

        MediaStoreHelper helper = MyApplication.getInstance().getDownloadManager();
        helper.addFile(root.getAbsolutePath());
        // Set equality means exactly clip was scanned, with nothing from the folder marked
        // .nomedia.
        assertEquals(java.util.Set.of(clip.getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());

        // Moved: the new place is scanned.
        File moved = new File(root, "moved");
        File target = write(moved, "clip2.mp4");
        // After the move, the scanned paths must include the file in the moved folder.
        helper.onFileMoved(clip, moved);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(target.getAbsolutePath()));
    }

    @Test
    public void nothingIsScannedUnderScopedStorage() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Not legacy storage means scoped storage, where addFile must scan nothing.
        ShadowEnvironment.setIsExternalStorageLegacy(false);
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download");
        write(root, "clip.mp4");
        MyApplication.getInstance().getDownloadManager().addFile(root.getAbsolutePath());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().isEmpty());
    }

    @Test
    public void removingAFolderKeepsTheEntriesOfASiblingFolder() throws Exception {
        // A null path makes the database in-memory, so each run starts with an empty table.
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_data TEXT)");
        // The folders differ only by '_' versus '-'; since '_' matches any one character in a SQL
        // LIKE pattern, the pair tells a selection that escapes it from one that does not.
        db.execSQL("INSERT INTO files VALUES ('/sdcard/my_clips/a.mp4'), ('/sdcard/my-clips/b.mp4')");
        android.content.ContentProvider media = new android.content.ContentProvider() {
            public boolean onCreate() { return true; }
            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
            public String getType(android.net.Uri u) { return null; }
            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
            // Only delete touches the table, applying the resolver's selection and arguments to
            // it.
            public int delete(android.net.Uri u, String s, String[] a) { return db.delete("files", s, a); }
            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
        };
        // Routes content resolver calls on the media store authority to this provider.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, media);
        MyApplication.getInstance().getDownloadManager().removeFromMediaStore("/sdcard/my_clips");
        // Exactly one row remains, and the next line checks it is the sibling folder's.
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "files"));
        assertEquals(1, android.database.DatabaseUtils.queryNumEntries(db, "files", "_data = '/sdcard/my-clips/b.mp4'"));
    }
}
