/*
 * Interstitial AdMob unit built on BaseCardActivity; variant 0 and any other value differ only in
 * the ad unit id from getLabel, which getSubtitle mirrors.
 */
package app.ads2;

import app.ui.base.BaseCardActivity;

import callback.JsResultCallback;

public final class AdmobInterstitialAd extends BaseCardActivity {

    public final int variant;

    public AdmobInterstitialAd(int variant) {
        this.variant = variant;
    }

    /**
     * Both paths ask JsResultCallback whether ads may be shown, so the result never depends on
     * variant.
     */
    @Override
    public final boolean canShow() {
        switch (variant) {
            case 0:
                return JsResultCallback.getInstance().canShowAds();
        }
        return JsResultCallback.getInstance().canShowAds();
    }

    /**
     * Variant 0 yields the fifth unit id; every other value falls through to the sixth.
     */
    @Override
    public final String getLabel() {
        switch (variant) {
            case 0:
                return "YOUR_AD_UNIT_ID_5";
        }
        return "YOUR_AD_UNIT_ID_6";
    }

    // A full-screen ad has no list layout or banner options: no layout resource, none enabled.
    @Override
    public final String getSubtitle() {
        return getLabel();
    }

    @Override
    public final int getLayoutId() {
        return 0;
    }

    @Override
    public final int getMaxCount() {
        return 0;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isVisible() {
        return false;
    }

}
