package app.ads2;

import app.ui.base.BaseCardActivity;

import callback.JsResultCallback;

public final class AdmobInterstitialAd extends BaseCardActivity {

    public final int variant;

    public AdmobInterstitialAd(int variant) {
        this.variant = variant;
    }

    @Override
    public final boolean canShow() {
        switch (variant) {
            case 0:
                return JsResultCallback.getInstance().canShowAds();
        }
        return JsResultCallback.getInstance().canShowAds();
    }

    @Override
    public final String getLabel() {
        switch (variant) {
            case 0:
                return "YOUR_AD_UNIT_ID_5";
        }
        return "YOUR_AD_UNIT_ID_6";
    }

}
