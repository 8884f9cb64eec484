package app.ui.toggles;

import android.widget.CompoundButton;

import app.files.FileEntry;
import app.ui.files.SimpleFileListAdapter;

/**
 * Check box of a file row: marks or unmarks the row's entry (the button's tag) in the adapter's
 * selection. Kind 3 serves FileListAdapter rows, kind 4 SimpleFileListAdapter rows, whose
 * toolbar menu depends on whether anything is selected.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SimpleFileListAdapter adapter;
    public final int kind;

    public CheckedChangeListener(SimpleFileListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        FileEntry entry = (FileEntry) button.getTag();
        if (entry == null) {
            return;
        }
        boolean changed = checked ? this.adapter.selectedFiles.add(entry) : this.adapter.selectedFiles.remove(entry);
        if (changed && this.kind == 4) {
            this.adapter.activity.invalidateOptionsMenu();
        }
    }
}
