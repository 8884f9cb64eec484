package migration;

import androidx.fragment.app.FragmentActivity;

/**
 * A request to move the download folder: the activity, the launcher for the folder picker,
 * the folder and the callbacks told of the progress.
 */
public final class MigrationParams {
    public final Object activity;
    public final Object activityResultLauncher;
    public final Object folderName;
    public final Object callbacks;

    public MigrationParams(FragmentActivity activity, Object activityResultLauncher, String folderName, Object callbacks) {
        this.activity = activity;
        this.activityResultLauncher = activityResultLauncher;
        this.folderName = folderName;
        this.callbacks = callbacks;
    }
}
