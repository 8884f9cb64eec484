package downloadlist;

import android.view.View;

import app.ads.DownloadNativeBannerLayers;

import n4.c1_2;

/**
 * Row holder carrying a DownloadNativeBannerLayers item that is assigned after construction.
 */
public final class DownloadItemHolder extends c1_2 {

    public DownloadNativeBannerLayers item;

    public DownloadItemHolder(View itemView) {
        super(itemView);
    }
}
