package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the app's lists; itemViewType is the view type the row was created for. */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public int itemViewType;

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
