/*
 * Wraps a loaded ad in a new NativeAdView, replaces the content of the loader's container with
 * that view, stores the view on the loader and asks the loader's listener to refresh.
 */
package mapping;

import android.content.Context;

import ads.NativeAdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Puts a loaded native ad (kind 16) into its loader's container and tells the loader's owner.
 */
public final class NativeAdBinder {
    public final NativeAdLoader loader;
    public final int kind;
    public final Context context;

    public NativeAdBinder(NativeAdLoader loader, int kind, Context context) {
        this.loader = loader;
        this.kind = kind;
        this.context = context;
    }

    public void onNativeAdLoaded(Object ad) {
        // A loader whose context has been cleared gets nothing, and the ad is dropped.
        if (loader.context == null) {
            return;
        }
        NativeAdView view = new NativeAdView(context);
        // An object that is not a NativeAd still puts an empty view into the container.
        if (ad instanceof NativeAd) {
            view.setNativeAd((NativeAd) ad);
        }
        // Removing the old views first keeps a single ad view in the container when ads load
        // again.
        loader.container.removeAllViews();
        loader.container.addView(view);
        loader.nativeAdView = view;
        if (loader.listener != null) {
            loader.listener.refresh();
        }
    }
}
