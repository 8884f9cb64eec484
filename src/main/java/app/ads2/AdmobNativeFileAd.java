/*
 * Native ad for the file list; the parent runs as variant 2, and variant4 picks the unit id, the
 * third for 0 and the fourth for any other value.
 */
package app.ads2;

public final class AdmobNativeFileAd extends AdmobNativeAd {

    public final int variant4;

    public AdmobNativeFileAd(int variant4) {
        super(2);
        this.variant4 = variant4;
    }

    @Override
    public final String getSubtitle() {
        switch (variant4) {
            case 0:
                return "YOUR_AD_UNIT_ID_3";
            default:
                return "YOUR_AD_UNIT_ID_4";
        }
    }

}
