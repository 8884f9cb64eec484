package wa;

import android.content.Intent;

import app.dialog.SyncProviders;
import bookmarks.ActivityResultHandler;
import bookmarks.BookmarkButtonListener;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * Runs the bookmark sync option picked (kind 2): import asks the system for a bookmark file to
 * read, export for a place to write one; the chosen document goes to a BookmarkTransferTask.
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
        if (option == SyncProviders.IMPORT) {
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
