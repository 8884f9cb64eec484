/*
 * Forwards refresh from ThumbnailCallbacks to the FileListAdapter given at construction.
 */
package app.ui.files;

import bookmarks.ThumbnailCallbacks;

public final class RefreshCallback extends ThumbnailCallbacks {
    public final FileListAdapter owner;

    public RefreshCallback(FileListAdapter ownerList) {
        this.owner = ownerList;
    }

    @Override
    public final void refresh() {
        this.owner.refresh();
    }
}
