package observers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.files.DownloadsFragment;

/** Kind 3: shows the downloads screen's empty message exactly while the list has no download. */
public final class DownloadListObserver extends RecyclerView.AdapterDataObserver {
    public final DownloadsFragment fragment;
    public final int kind;

    public DownloadListObserver(DownloadsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        this.fragment.emptyView.setVisibility(this.fragment.adapter.downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The screen's periodic refresh, which also runs on its first show. */
    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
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
