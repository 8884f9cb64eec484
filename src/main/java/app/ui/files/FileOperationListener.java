/*
 * Reacts to file operations run through a FileService by updating the media store and the service.
 * Copies and moves are also recorded as source-and-destination pairs in two lists. Deletes and
 * renames are passed to the service as one-element arrays.
 */
package app.ui.files;

import java.io.File;
import java.util.ArrayList;

import app.media2.MediaHelper;

import app.pool.LongRange;

import app.service.FileService;

import mediastore.MediaStoreHelper;

import valnonix.apps.vd.application.MyApplication;

public final class FileOperationListener extends MediaHelper {
    public final FileService service;
    public final ArrayList copied;
    public final ArrayList moved;

    public FileOperationListener(FileService service) {
        super(12);
        this.service = service;
        this.copied = new ArrayList(32);
        this.moved = new ArrayList(32);
    }

    @Override
    public final void onFileCopied(File source, File dest) {
        MediaStoreHelper downloadManager = MyApplication.getInstance().getDownloadManager();
        downloadManager.getClass();
        // Only the copy's destination is scanned, since the source is unchanged.
        downloadManager.scanDirectory(dest.getAbsolutePath());

        this.copied.add(new LongRange(source, dest));
    }

    @Override
    public final void onFileMoved(File oldPath, File newPath) {
        // The download manager gets both paths, unlike onFileCopied, which scans only the
        // destination.
        MyApplication.getInstance().getDownloadManager().onFileMoved(oldPath, newPath);
        this.moved.add(new LongRange(oldPath, newPath));
    }

    @Override
    public final void onFileDeleted(File source, File target) {
        FileService service = this.service;
        FileService.markRemoved(service, new File[]{source});
    }

    @Override
    public final void onFileRenamed(File oldName, File newName) {
        FileService service = this.service;
        FileService.markRenamed(service, new File[]{oldName});
    }
}
