/*
 * A view holder for a grid item; the constructor leaves its public image field null.
 */
package app.ui.files;

import android.view.View;

import app.ads.FileNativeBannerLayers;

import recycler.ViewHolderBase;

public final class GridItemHolder extends ViewHolderBase {
    public FileNativeBannerLayers image;

    public GridItemHolder(View itemView) {
        super(itemView);
    }
}
