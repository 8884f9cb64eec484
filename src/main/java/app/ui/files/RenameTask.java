/*
 * Moves entry.file to destination with File.renameTo on a background thread, then handles the
 * outcome on the main thread. On success it reports the move to the download manager, moves the
 * cached thumbnails through PlayerUtils, clears the adapter's selection and reloads the folder; on
 * failure it shows a short error toast.
 */
package app.ui.files;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import app.files.FileEntry;
import app.player.PlayerUtils;

import java.io.File;


/**
 * Renames a file off the main thread, then tells the media store and the thumbnail cache and
 * refreshes the list.
 */
public final class RenameTask extends AsyncTask<Void, Void, Boolean> {
    public final SimpleFileListAdapter controller;
    public final Activity activity;
    public final FileEntry entry;
    public final File destination;

    public RenameTask(SimpleFileListAdapter controller, Activity activity, FileEntry entry, File destination) {
        this.controller = controller;
        this.activity = activity;
        this.entry = entry;
        this.destination = destination;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // renameTo signals failure by returning false rather than by throwing, and that false is
        // the only failure onPostExecute handles.
        return entry.file.renameTo(destination);
    }

    @Override
    protected void onPostExecute(Boolean renamed) {
        // Unboxing is safe here, because doInBackground always returns a non-null Boolean.
        if (renamed) {
            valnonix.apps.vd.application.MyApplication.getInstance().getDownloadManager().onFileMoved(entry.file, destination);
            PlayerUtils.moveCachedFiles(controller.glideManager, entry.file, destination);
            controller.selectedFiles.clear();
            controller.refresh();
        } else {
            Toast.makeText(activity, valnonix.apps.vd.R.string.renameUnknownError, Toast.LENGTH_SHORT).show();
        }
    }
}
