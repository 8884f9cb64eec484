package recycler;

import androidx.core.util.Pools;
import androidx.recyclerview.widget.RecyclerView;

/** What is known of a view holder across a layout: PRE (4) and POST (8) infos and flags. */
public final class InfoRecord {
    public static final Pools.SimplePool pool = new Pools.SimplePool(20);

    public int flags;
    public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;
    public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = (InfoRecord) pool.acquire();
        return record == null ? new InfoRecord() : record;
    }
}
