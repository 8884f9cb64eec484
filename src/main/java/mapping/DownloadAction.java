package mapping;

import android.app.Activity;

import app.http.SerializableRequest;
import dialogs.RenameCallback;
import extras.DownloadExtras;

/**
 * Starts the download of a file under the name entered in the download dialog. Kind 7 is the
 * only one created.
 */
public final class DownloadAction implements RenameCallback {

    public final Activity activity;
    public final SerializableRequest request;
    public final DownloadExtras extras;
    public final int kind;

    public DownloadAction(Activity activity, SerializableRequest request, DownloadExtras extras, int kind) {
        this.activity = activity;
        this.request = request;
        this.extras = extras;
        this.kind = kind;
    }

    @Override
    public void onRenamed(String newName) {
        com.bumptech.glide.d_2.O(activity, newName, request, extras);
    }
}
