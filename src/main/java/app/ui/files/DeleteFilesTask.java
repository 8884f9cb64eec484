/*
 * Deletes file entries off the main thread and then updates the owning list adapter.
 * doInBackground calls splitAndDelete, which removes each file from disk and from the media store,
 * and returns any exception instead of throwing it. onPostExecute receives that result, drops the
 * entries from the adapter's hidden list and reloads on failure. The variant passed by the caller
 * tells whether owner is a FileListAdapter (0) or a SimpleFileListAdapter (any other value).
 */
package app.ui.files;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.player.PlayerUtils;

import logging.Logger2;

import com.bumptech.glide.f_2;

import app.files.FileEntry;

import mediastore.MediaStoreHelper;

import valnonix.apps.vd.application.MyApplication;

import app.recycler.ListOwner;

import app.fileops.FileDeleter;

public final class DeleteFilesTask extends AsyncTask {
    public final int variant;

    public final ListOwner owner;
    public final List files;

    public static void deleteFiles(ArrayList files) throws java.io.IOException {
        MediaStoreHelper downloadManager = MyApplication.getInstance().getDownloadManager();

        for (FileEntry entry : (ArrayList<FileEntry>) files) {
            // If a delete throws, the entries after it are not processed, and neither is any later
            // batch from splitAndDelete.
            new FileDeleter(entry.file).delete();
            File file = entry.file;
            downloadManager.getClass();
            downloadManager.removeFromMediaStore(file.getAbsolutePath());
        }
    }

    public final void splitAndDelete() throws java.io.IOException {
        List all = this.files;
        ArrayList protectedFiles = new ArrayList(all.size());
        ArrayList unprotectedFiles = new ArrayList(all.size());

        for (FileEntry entry : (List<FileEntry>) all) {
            // Protected entries are deleted as one batch before the unprotected ones, and both
            // lists keep the original order.
            if (entry.isProtected()) {
                protectedFiles.add(entry);
            } else {
                unprotectedFiles.add(entry);
            }
        }

        deleteFiles(protectedFiles);
        deleteFiles(unprotectedFiles);
    }

    public final void removeItems(List files) {
        switch (this.variant) {
            case 0:
                FileListAdapter adapter = (FileListAdapter) this.owner;
                // Variant 0 converts entries with FileListAdapter.toFileList, while the other
                // variant collects each entry's file by hand. Both pass the files, with the
                // adapter's glideManager, to PlayerUtils.removeCachedFiles before the entries
                // leave hiddenFiles.
                PlayerUtils.removeCachedFiles(adapter.glideManager, FileListAdapter.toFileList(files));
                adapter.hiddenFiles.removeAll(files);
                return;
            default:
                SimpleFileListAdapter owner0 = (SimpleFileListAdapter) this.owner;
                f_2 glide = owner0.glideManager;

                ArrayList fileList = new ArrayList(files.size());
                for (Object obj : files) {
                    fileList.add(((FileEntry) obj).file);
                }

                PlayerUtils.removeCachedFiles(glide, fileList);

                owner0.hiddenFiles.removeAll(files);
        }
    }

    public DeleteFilesTask(ListOwner owner, ArrayList files, int variant) {
        this.variant = variant;

        this.owner = owner;
        this.files = files;
    }

    @Override
    public final Object doInBackground(Object[] voids) {
        Void[] voidArray = (Void[]) voids;
        try {
            splitAndDelete();
            return null;
        } catch (Exception e) {
            Logger2.logException(e);
            // Returning the exception hands it to onPostExecute, which treats any non-null result
            // as a failure.
            return e;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Exception exception = (Exception) result;
        // Every entry leaves the hidden list, as its delete is no longer pending. After a failure
        // the folder is reloaded, so the files still on disk show again.
        removeItems(this.files);
        if (exception != null) {
            this.owner.refresh();
        }
    }
}
