// Stand-in for AdMob's InterstitialAd: there is no ad server here, so every load answers
// "no fill" on the main thread and no ad is ever shown.
package fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adsdk.AdLoadError;
import adsdk.AdRequestHolder;

public abstract class FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequestHolder request, FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(AdLoadError.noFill()));
    }

    public abstract void show(Activity activity);
}
