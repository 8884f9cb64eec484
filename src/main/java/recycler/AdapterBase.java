package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter whose subclasses create rows for the RecyclerView itself and read the
 * row's view type from the holder.
 */
public abstract class AdapterBase extends RecyclerView.Adapter<ViewHolderBase> {

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBase holder = onCreateViewHolder((RecyclerView) parent, viewType);
        holder.itemViewType = viewType;
        return holder;
    }
}
