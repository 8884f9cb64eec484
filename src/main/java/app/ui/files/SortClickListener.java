package app.ui.files;

import app.prefs.FileSortPrefs;
import sort.FileSortCallback;

/** Sort dialog choice for a file list: the order is saved and the list reloaded with it. */
public final class SortClickListener implements FileSortCallback {
    public final SimpleFileListAdapter adapter;
    public final int kind;

    public SortClickListener(SimpleFileListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onSortOrderChosen(int order) {
        FileSortPrefs.setSortOrder(order);
        this.adapter.refresh();
    }
}
