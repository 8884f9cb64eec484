package listview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Drags the rows of one list with the given callback. */
public final class DragHelper extends ItemTouchHelper {
    public DragHelper(ItemDragCallback callback) {
        super(callback);
    }

    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
