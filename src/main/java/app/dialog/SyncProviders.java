package app.dialog;

import valnonix.apps.vd.R;

/** The ways bookmarks can be synchronised, in the order the sync dialog lists them. */
public abstract class SyncProviders {
    public static final int IMPORT = 0;
    public static final int EXPORT = 1;

    /** Label of each option. */
    public static final int[] instance = {R.string.browserViewContainerBookmarkSyncImport,
            R.string.browserViewContainerBookmarkSyncExport};
}
