// Stand-in for AdMob's NativeAdView: a frame holding a native ad; w is its remote delegate.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.RemoteNativeAdView;

public class NativeAdView extends FrameLayout {
    public RemoteNativeAdView w;
    public NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
    }
}
