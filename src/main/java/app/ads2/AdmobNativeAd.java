/*
 * Common base for the AdMob native units; variant selects the placement: 0 the browser big banner,
 * 1 the download list, any other value the file list. Subclasses supply only getSubtitle, the unit
 * id, which getLabel also returns. Layout, formatter, scale type and the two flags all switch on
 * variant.
 */
package app.ads2;

import android.widget.ImageView;

import app.ui.base.BaseCardActivity;
import app.ui.base.Formatter;

import callback.JsResultCallback;

import formatting.BannerFormatter;

import valnonix.apps.vd.R;

public abstract class AdmobNativeAd extends BaseCardActivity {

    public final int variant;

    public AdmobNativeAd(int variant) {
        this.variant = variant;
    }

    /**
     * Every branch returns the same JsResultCallback check, so showing is gated identically for
     * all variants.
     */
    @Override
    public final boolean canShow() {
        switch (variant) {
            case 0:
                return JsResultCallback.getInstance().canShowAds();
            case 1:
                return JsResultCallback.getInstance().canShowAds();
            default:
                return JsResultCallback.getInstance().canShowAds();
        }
    }

    /** A native unit is labelled by its ad unit id. */
    @Override
    public final String getLabel() {
        return getSubtitle();
    }

    /**
     * Returns a layout resource, the native banner layout of the placement chosen by variant.
     */
    @Override
    public final int getMaxCount() {
        switch (variant) {
            case 0:
                return R.layout.browser_vc_ad_admob_native_big_banner;
            case 1:
                return R.layout.download_vc_list_item_ad_admob_native_banner;
            default:
                return R.layout.file_vc_list_item_ad_admob_native_banner;
        }
    }

    /**
     * Only the big banner gets a BannerFormatter; the list variants keep the parent's formatter.
     */
    @Override
    public Formatter createFormatter() {
        switch (variant) {
            case 0:
                return new BannerFormatter(12);
        }
        return super.createFormatter();
    }

    /**
     * isEnabled and isVisible are opposites for every variant: enabled but not visible for the big
     * banner, the reverse for both list variants.
     */
    @Override
    public final boolean isEnabled() {
        switch (variant) {
            case 0:
                return true;
            case 1:
                return false;
            default:
                return false;
        }
    }

    @Override
    public final int getLayoutId() {
        switch (variant) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 2;
        }
    }

    /**
     * The big banner crops its image to fill the view; the others keep the parent's scale type.
     */
    @Override
    public ImageView.ScaleType getScaleType() {
        switch (variant) {
            case 0:
                return ImageView.ScaleType.CENTER_CROP;
        }
        return super.getScaleType();
    }

    @Override
    public final boolean isVisible() {
        switch (variant) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return true;
        }
    }

}
