/*
 * Callback interface that reports a file move, with its overwrite flag, or a file deletion.
 */
package app.storage2;

import java.io.File;

public interface FileOperationListener {

    void onFileMoved(File source, File destination, boolean overwrite);
    void onFileDeleted(File file);
}
