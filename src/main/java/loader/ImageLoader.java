package loader;

import android.view.View;

import app.ads2.AdManager;
import valnonix.apps.vd.R;

/**
 * Fills an in-house banner view (kind 19: the stream recorder promotion).
 */
public final class ImageLoader implements app.model.Payload {
    public final int kind;

    public ImageLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public void bind(View view) {
        AdManager.bindNativeAd(view, R.drawable.ic_new_app_black_24dp, R.string.streamRecorder, R.string.inHouseAdSrPopupHeadline);
    }
}
