package listview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/** Drags the rows of one list with the given callback. */
public final class DragHelper extends ItemTouchHelper {
    static final Map<RecyclerView, DragHelper> attached = new WeakHashMap<>();

    public DragHelper(ItemDragCallback callback) {
        super(callback);
    }

    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
        attached.put(recyclerView, this);
    }

    /** The helper attached to list, or null. */
    public static DragHelper of(RecyclerView list) {
        return attached.get(list);
    }
}
