/*
 * Walks files under one root directory through the AppUtils hooks. Each visited file, and each
 * directory other than the root that reaches onCacheCleared, goes to the DispatchAdapter's
 * processFile along with the MediaStoreHelper.
 */
package app.files2;

import app.download.SegmentFiles;

import app.common.FileMoveListener;

import helpers.AppUtils;

import java.io.File;

import mediastore.MediaStoreHelper;

public final class FileVisitorTask extends AppUtils {
    public final MediaStoreHelper callback;
    /**
     * Kept as a File so that equals can compare it against visited directories.
     */
    public final File rootDir;
    public final DispatchAdapter processor;
    public final FileMoveListener guard;

    public FileVisitorTask(MediaStoreHelper context, String directoryPath, DispatchAdapter moveProcessor, FileMoveListener fileFilter) {
        callback = context;
        rootDir = new File(directoryPath);
        processor = moveProcessor;
        guard = fileFilter;
    }

    @Override
    public final void onCacheCleared(File cacheDirectory) {
        if (!cacheDirectory.equals(this.rootDir)) {
            processor.processFile(cacheDirectory, callback);
        }
    }

    /**
     * Playlist directories are processed here and answered with 2; anything else gets 1 and is not
     * processed. guard is only null-checked.
     */
    @Override
    public final int getFileLimit(File candidate) {
        guard.getClass();
        if (SegmentFiles.isPlaylistDirectory(candidate.getAbsolutePath())) {
            processor.processFile(candidate, callback);
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final int measureFile(File sourceFile) {
        processor.processFile(sourceFile, callback);
        return 1;
    }
}
