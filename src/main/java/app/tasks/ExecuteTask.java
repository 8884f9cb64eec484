/*
 * Runs the paste in three stages. onPreExecute shows the overlay on the main thread.
 * doInBackground copies the files, then moves them, publishing each file name, which
 * onProgressUpdate writes into the overlay. The background step returns the IOException it caught,
 * or null, and onPostExecute hides the overlay, shows any error, then clears the selection and
 * refreshes, whether or not the paste succeeded.
 */
package app.tasks;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.operations.FileStorage;
import app.storage2.FileScanner;
import app.ui.files.FileListAdapter;
import logging.Logger2;
import mediastore.MediaStoreHelper;
import valnonix.apps.vd.application.MyApplication;

/**
 * Kind 1: pastes the files view's clipboard into the adapter's folder. Copied files stay on the
 * clipboard; cut files are moved and leave it. The progress overlay shows while it runs, and the
 * first failure stops the paste and is shown as a toast.
 */
public final class ExecuteTask extends AsyncTask<Void, String, IOException> {
    public final FileListAdapter adapter;
    public final int kind;

    public ExecuteTask(FileListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        this.adapter.fileListCallback.showOverlay();
    }

    @Override
    protected IOException doInBackground(Void... voids) {
        FileScanner clipboard = this.adapter.preferenceStore;
        FileStorage storage = this.adapter.storageManager;
        File targetDir = new File(this.adapter.currentPath);
        MediaStoreHelper mediaStore = MyApplication.getInstance().getDownloadManager();
        try {
            // The loop runs over a copy of the copied list, so the clipboard's own list stays
            // unchanged. The folder of each new copy is then scanned.
            for (File file : new ArrayList<File>((ArrayList<File>) clipboard.copied)) {
                publishProgress(file.getName());
                File copy = storage.copy(file, targetDir);
                mediaStore.scanDirectory(copy.getParent());
            }
            // Unlike the copied list, the clipboard's cut list itself is drained. A file is
            // removed only after its move and media update succeed, so on failure that file and
            // the rest stay on the clipboard.
            ArrayList<File> cut = (ArrayList<File>) clipboard.cut;
            while (!cut.isEmpty()) {
                File file = cut.get(0);
                publishProgress(file.getName());
                File moved = storage.move(file, targetDir);
                mediaStore.onFileMoved(file, moved);
                cut.remove(0);
            }
            return null;
        } catch (IOException e) {
            Logger2.logException(e);
            // The exception is returned rather than thrown, so the main-thread step can show its
            // message.
            return e;
        }
    }

    @Override
    protected void onProgressUpdate(String... names) {
        this.adapter.fileListCallback.setOverlayText(names[0]);
    }

    @Override
    protected void onPostExecute(IOException error) {
        this.adapter.fileListCallback.hideOverlay();
        if (error != null) {
            Toast.makeText(this.adapter.activity, error.getMessage(), Toast.LENGTH_LONG).show();
        }
        // The selection is cleared even when the paste failed partway.
        this.adapter.selectedFiles.clear();
        this.adapter.refresh();
    }
}
