/*
 * A ConversionTask started with mode 0 for entries of a file list, whose hideProgress resets that
 * list. The constructor sets variant to tell which adapter type owner holds: 0 for a
 * FileListAdapter with a list of entries, 1 for a SimpleFileListAdapter with one entry.
 */
package app.ui.files;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.List;

import app.media.convert.ConversionTask;

import app.files.FileEntry;

import app.recycler.ListOwner;

public final class ClearSelectionTask extends ConversionTask {
    public final int variant;
    public final ListOwner owner;

    @Override
    public final void hideProgress() {
        switch (this.variant) {
            case 0:
                // The multi-file adapter loses its selection before refreshing; the single-entry
                // adapter is only refreshed.
                FileListAdapter adapter = (FileListAdapter) this.owner;
                adapter.selectedFiles.clear();
                adapter.refresh();
                return;
            default:
                ((SimpleFileListAdapter) this.owner).refresh();
                return;
        }
    }

    public ClearSelectionTask(FileListAdapter adapter, ArrayList entries) {
        super(adapter.activity, entries, 0);
        this.variant = 0;
        this.owner = adapter;
    }

    public ClearSelectionTask(SimpleFileListAdapter adapter, FileEntry entry) {
        super(adapter.activity, singleEntryList(entry), 0);
        this.variant = 1;
        this.owner = adapter;
    }

    /**
     * Wraps one entry in a one-slot list built by i2_2.k, matching the list the other constructor
     * takes.
     */
    private static List singleEntryList(FileEntry entry) {
        ArrayList list = new ArrayList<>(1);
        return i2_2.k(entry, list, entry, list);
    }
}
