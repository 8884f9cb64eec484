// Stand-in for AdMob's LoadAdError: why an ad did not load (code 3 is "no fill").
package adsdk;

public final class AdLoadError {
    public static final int NO_FILL = 3;
    public final int code;
    public final String message;
    public final String domain;

    public AdLoadError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public static AdLoadError noFill() {
        return new AdLoadError(NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    @Override
    public String toString() {
        return "{ Code: " + code + ", Message: " + message + ", Domain: " + domain + " }";
    }
}
