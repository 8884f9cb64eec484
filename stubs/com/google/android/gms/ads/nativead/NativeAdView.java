// Stand-in for AdMob's NativeAdView: a frame holding a native ad; w is its remote delegate.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.internal.ads.gi;

public class NativeAdView extends FrameLayout {
    public gi w;
    public NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd ad) {
        this.nativeAd = ad;
    }
}
