/*
 * Big-banner AdMob native ad whose parent always runs as variant 0; variant2 picks the unit id,
 * the first for 0 and the second for any other value.
 */
package app.ads2;

public final class AdmobBigBannerAd extends AdmobNativeAd {

    public final int variant2;

    public AdmobBigBannerAd(int variant2) {
        super(0);
        this.variant2 = variant2;
    }

    @Override
    public final String getSubtitle() {
        switch (variant2) {
            case 0:
                return "YOUR_AD_UNIT_ID_1";
            default:
                return "YOUR_AD_UNIT_ID_2";
        }
    }

}
