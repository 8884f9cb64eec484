package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileViewFragment;

/**
 * Watches a file page's adapter. Kind 4: target is the FileViewFragment, whose empty message
 * follows the list's contents.
 */
public final class ChangeListener extends RecyclerView.AdapterDataObserver {
    public final Object target;
    public final int kind;

    public ChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        ((FileViewFragment) this.target).updateEmptyState();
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
