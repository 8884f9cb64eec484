/*
 * Receives the file picked from the bookmark file sheet and starts an import or export of it on
 * the file-access pool, depending on kind.
 */
package bookmarks;

import java.io.File;

import valnonix.apps.vd.R;

import app.exec.ExecutorHolder;

public final class BookmarkFileCallback {
    public final int kind;
    public final BookmarkButtonListener listener;

    public BookmarkFileCallback(final BookmarkButtonListener listener, final int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    public final void startTransfer(final File file) {
        // Kind 0 imports, using task mode 1 with the import error text.
        switch (this.kind) {
            case 0: {
                final BookmarkButtonListener listener = this.listener;
                listener.getClass();
                new BookmarkTransferTask(listener.owner.activity, listener.owner, file, R.string.browserViewContainerBookmarkImportErrorMsg, 1).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
                break;
            }
            // Any other kind exports, using mode 0 with the export error text.
            default: {
                final BookmarkButtonListener listener2 = this.listener;
                listener2.getClass();
                new BookmarkTransferTask(listener2.owner.activity, listener2.owner, file, R.string.browserViewContainerBookmarkExportErrorMsg, 0).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
                break;
            }
        }
    }
}
