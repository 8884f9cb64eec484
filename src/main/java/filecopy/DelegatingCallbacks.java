/*
 * Forwards file events from the copy routine to another MediaHelper held in delegate. Copied and
 * moved events both reach onFileMoved, and deleted and renamed events both reach onFileRenamed.
 */
package filecopy;

import app.media2.MediaHelper;

import java.io.File;

// Reports the copy steps of a move as move steps to the wrapped callbacks
public final class DelegatingCallbacks extends MediaHelper {

    /**
     * Every override dereferences this field, so it must be set before any event arrives;
     * FileTransferTask assigns it right after construction.
     */
    public MediaHelper delegate;

    @Override
    public final void onFileCopied(File fileFrom, File fileTo) {
        delegate.onFileMoved(fileFrom, fileTo);
    }

    @Override
    public final void onFileMoved(File fileFrom, File fileTo) {
        delegate.onFileMoved(fileFrom, fileTo);
    }

    @Override
    public final void onFileDeleted(File fileFrom, File fileTo) {
        delegate.onFileRenamed(fileFrom, fileTo);
    }

    @Override
    public final void onFileRenamed(File fileFrom, File fileTo) {
        delegate.onFileRenamed(fileFrom, fileTo);
    }

    public DelegatingCallbacks(int variant) {
        super(variant);
    }
}
