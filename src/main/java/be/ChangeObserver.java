package be;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileListFragment;

/**
 * Watches a file list's adapter. Kind 5: fragment is the FileListFragment, whose empty message
 * follows the list's contents.
 */
public final class ChangeObserver extends RecyclerView.AdapterDataObserver {
    public final FileListFragment fragment;
    public final int kind;

    public ChangeObserver(FileListFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        this.fragment.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
