// Stand-in for AdMob's AdRequest: holds what the request was built from.
package adsdk;

public final class AdRequestHolder {
    public final Object builder;

    public AdRequestHolder(Object builder) {
        this.builder = builder;
    }
}
