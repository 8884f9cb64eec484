package app.ui.files;

import android.view.View;
import android.view.ViewGroup;

import app.ads.FileNativeBannerLayers;

import recycler.ViewHolderBase;

/** Native ad row of the file list; adView loads the ad layers into the row. */
public final class AdViewHolder extends ViewHolderBase {
    public final FileNativeBannerLayers adView;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.adView = new FileNativeBannerLayers((ViewGroup) itemView);
    }
}
