/*
 * Sends full-data changes, range insertions and range removals to the target's updateEmptyState,
 * casting target to BookmarkPanel whatever the kind.
 */
package be;

import androidx.recyclerview.widget.RecyclerView;

import bookmarks.BookmarkPanel;

/**
 * Adapter observer. Kind 8 keeps the bookmark panel's empty view in step with its list.
 */
public final class DataChangeObserver extends RecyclerView.AdapterDataObserver {
    public final Object target;
    public final int kind;

    public DataChangeObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * target must be a BookmarkPanel or this cast throws ClassCastException; kind is never
     * consulted here.
     */
    @Override
    public void onChanged() {
        ((BookmarkPanel) target).updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        // An insertion or removal can make the list empty or non-empty, so it rechecks the empty
        // view the same way.
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }
}
