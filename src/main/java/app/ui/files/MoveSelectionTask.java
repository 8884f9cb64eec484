/*
 * A ConversionTask started with mode 1 for entries of a file list. It hands each created file to
 * the cache helper and resets the list in hideProgress. The constructor picks variant 0 for a
 * FileListAdapter with a list of entries, or 1 for a SimpleFileListAdapter with one entry, and
 * owner must match it for the casts below.
 */
package app.ui.files;

import com.google.android.gms.internal.measurement.i2_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.media.convert.ConversionTask;

import app.player.PlayerUtils;

import app.files.FileEntry;

import app.recycler.ListOwner;

public final class MoveSelectionTask extends ConversionTask {
    public final int variant;
    public final ListOwner owner;

    @Override
    public final void hideProgress() {
        switch (this.variant) {
            case 0:
                FileListAdapter adapter = (FileListAdapter) this.owner;
                adapter.selectedFiles.clear();
                adapter.refresh();
                return;
            default:
                ((SimpleFileListAdapter) this.owner).refresh();
                return;
        }
    }

    @Override
    public final void onFileCreated(FileEntry entry, File file) {
        switch (this.variant) {
            case 0:
                FileListAdapter adapter = (FileListAdapter) this.owner;
                // Each created file is passed, with its source entry's file and the adapter's
                // glideManager, to PlayerUtils.copyCachedFile.
                PlayerUtils.copyCachedFile(
                        adapter.glideManager, entry.file, file
                );
                return;
            default:
                SimpleFileListAdapter adapter2 = (SimpleFileListAdapter) this.owner;
                PlayerUtils.copyCachedFile(adapter2.glideManager, entry.file, file);
        }
    }

    public MoveSelectionTask(FileListAdapter adapter, ArrayList entries) {
        super(adapter.activity, entries, 1);
        this.variant = 0;
        this.owner = adapter;
    }

    public MoveSelectionTask(SimpleFileListAdapter adapter, FileEntry entry) {
        super(adapter.activity, singleEntryList(entry), 1);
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
