// Stand-in for AdMob's AdLoader.Builder. Its service answers every load with "no fill" to the
// listener given, on the main thread.
package adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adclient.AdLoaderService;
import adclient.RequestParcels;
import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.uh_2;
import listeners.AdEventListener;

public final class NativeLoaderBuilder {
    public final Context context;
    public final String adUnitId;
    public AdEventListener listener;
    public jj nativeAdListener;
    public uh_2 options;
    public final AdLoaderService service = new AdLoaderService() {
        @Override
        public void setNativeAdListener(jj l) {
            nativeAdListener = l;
        }

        @Override
        public void setNativeAdOptions(uh_2 o) {
            options = o;
        }

        @Override
        public void loadAd(RequestParcels request) {
            // Unlike AdMob's AdLoader, which requests an ad, every load here fails with no fill,
            // posted to the main thread, and is dropped when no listener is set.
            AdEventListener target = listener;
            if (target != null) {
                new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(AdLoadError.noFill()));
            }
        }
    };

    public NativeLoaderBuilder(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public NativeLoaderBuilder withListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    public NativeLoader build() {
        return new NativeLoader(context, service);
    }
}
