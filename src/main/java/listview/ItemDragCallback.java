package listview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-only item touch callback: rows are moved by a drag started from their handle, and a long
 * press does not start one. Subclasses give the movement flags and handle each move.
 */
public abstract class ItemDragCallback extends ItemTouchHelper.Callback {
    public int cachedMaxScrollSpeed = -1;

    public abstract int getMovementFlags();

    public abstract boolean onMove(RecyclerView recyclerView, ViewHolderBase source, ViewHolderBase target);

    public void onClearView(RecyclerView recyclerView, ViewHolderBase viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags();
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        return onMove(recyclerView, (ViewHolderBase) source, (ViewHolderBase) target);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        onClearView(recyclerView, (ViewHolderBase) viewHolder);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The movement flags never allow a swipe, so this is not called.
        throw new UnsupportedOperationException("swipe is not enabled");
    }
}
