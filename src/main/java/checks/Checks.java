package checks;

import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.graphics.drawable.Drawable;

import filesystem.FileDeleter;

import java.io.File;

/**
 * Argument checks and the path helpers of the storage migration.
 */
public abstract class Checks {
    public static Object checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** The directory at path, or null for an empty path. */
    public static File fileFor(String path) {
        return path == null || path.isEmpty() ? null : new File(path).getAbsoluteFile();
    }

    public static File toPath(String path) {
        return new File(path).getAbsoluteFile();
    }

    /**
     * Whether the picked document tree is the directory file. Trees on the primary volume
     * ("primary:Some/Dir") are mapped onto external storage.
     */
    public static boolean isMatch(FileDeleter document, File file) {
        if (document == null || file == null) {
            return false;
        }
        File tree = treeToFile(document.getUri());
        return tree != null && tree.getAbsolutePath().equals(file.getAbsolutePath());
    }

    public static boolean isAllowed(FileDeleter document, File file) {
        return isMatch(document, file);
    }

    public static File treeToFile(Uri uri) {
        if (uri == null) {
            return null;
        }
        String docId;
        try {
            docId = DocumentsContract.isDocumentUri(null, uri) ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = docId.indexOf(':');
        if (colon == -1 || !docId.substring(0, colon).equalsIgnoreCase("primary")) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), docId.substring(colon + 1));
    }
}
