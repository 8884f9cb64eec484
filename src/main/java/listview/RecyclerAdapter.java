package listview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list adapters: subclasses create their holders for the RecyclerView that asks,
 * and observable is the adapter whose item notifications reach the list.
 */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<ViewHolderBase> {
    public final RecyclerAdapter observable = this;

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView recyclerView, int viewType);

    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBase holder = onCreateViewHolder((RecyclerView) parent, viewType);
        holder.viewType = viewType;
        return holder;
    }

    /** Redraws every row. */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    public final void f() {
        notifyDataSetChanged();
    }

    public final void registerObserver(RecyclerView.AdapterDataObserver observer) {
        registerAdapterDataObserver(observer);
    }
}
