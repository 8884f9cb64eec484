package wa;

import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.ViewModelProvider;

import app.filepicker.FilePickerViewModel;

import app.dialog.SyncProviders;
import bookmarks.ActivityResultHandler;
import bookmarks.BookmarkButtonListener;
import bookmarks.BookmarkFileCallback;
import filepicker.ExtensionFileFilter;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Runs the bookmark sync option picked (kind 2): import asks for a bookmark file to read, export
 * for a place to write one; the chosen file goes to a BookmarkTransferTask. Below API 30 the app's
 * own file picker asks (export can create the file there), from 30 on the system's document UI.
 */
public final class SwitchCallback {
    public static final int REQUEST_IMPORT = 10002;
    public static final int REQUEST_EXPORT = 10003;
    public static final String FILE_NAME = "bookmarks.bkm";

    public final BookmarkButtonListener owner;
    public final int kind;

    public SwitchCallback(BookmarkButtonListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onOption(int option) {
        MasterActivity activity = owner.owner.activity;
        if (Build.VERSION.SDK_INT < 30) {
            FilePickerViewModel picker = new ViewModelProvider(activity).get(FilePickerViewModel.class);
            picker.allowCreate = option != SyncProviders.IMPORT;
            picker.path = FILE_NAME;
            owner.createSheet(new ExtensionFileFilter(1), new BookmarkFileCallback(owner, option)).show();
        } else if (option == SyncProviders.IMPORT) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            activity.startActivityForResultCallback(intent, REQUEST_IMPORT, new ActivityResultHandler(owner, 0));
        } else {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/octet-stream");
            intent.putExtra(Intent.EXTRA_TITLE, FILE_NAME);
            activity.startActivityForResultCallback(intent, REQUEST_EXPORT, new ActivityResultHandler(owner, 1));
        }
    }
}
