package handlers;

import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.FilePickerDialog;

/** Kind 2: keeps the picker's empty message in step with the shown page's entries. */
public final class SelectionListener extends RecyclerView.AdapterDataObserver {
    public final FilePickerDialog dialog;
    public final int kind;

    public SelectionListener(FilePickerDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        this.dialog.updateEmptyView();
    }
}
