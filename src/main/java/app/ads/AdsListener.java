package app.ads;

/**
 * Told when ads are switched on or off for the app.
 */
public interface AdsListener {
    void onAdsEnabledChanged(boolean enabled);
}
