/*
 * Native ad for the download list; the parent runs as variant 1, and variant3 chooses between the
 * same third and fourth unit ids that AdmobNativeFileAd uses.
 */
package app.ads2;

public final class AdmobNativeListAd extends AdmobNativeAd {

    public final int variant3;

    public AdmobNativeListAd(int variant3) {
        super(1);
        this.variant3 = variant3;
    }

    @Override
    public final String getSubtitle() {
        switch (variant3) {
            case 0:
                return "YOUR_AD_UNIT_ID_3";
            default:
                return "YOUR_AD_UNIT_ID_4";
        }
    }

}
