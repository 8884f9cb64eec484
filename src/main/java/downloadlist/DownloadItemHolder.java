/*
 * Recycler row holder that only carries a DownloadNativeBannerLayers in its item field, which
 * callers assign after construction.
 */
package downloadlist;

import android.view.View;

import app.ads.DownloadNativeBannerLayers;

import androidx.recyclerview.widget.RecyclerView;

public final class DownloadItemHolder extends RecyclerView.ViewHolder {

    public DownloadNativeBannerLayers item;

    public DownloadItemHolder(View itemView) {
        super(itemView);
    }
}
