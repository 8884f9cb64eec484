package listview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the app's lists. viewType is the type the adapter created the holder for.
 */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {
    public int viewType;

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
