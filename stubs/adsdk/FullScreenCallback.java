// Stand-in for AdMob's FullScreenContentCallback.
package adsdk;

import com.google.android.gms.internal.ads.yo;

/**
 * Each method must be overridden here, whereas AdMob's FullScreenContentCallback gives every
 * callback an empty body.
 */
public abstract class FullScreenCallback {
    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow(yo error);

    public abstract void onAdShown();
}
