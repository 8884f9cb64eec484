package com.google.android.gms.internal.ads;

import mapping.NativeAdBinder;

/**
 * Hands a loaded native ad to its binder (kind 1).
 */
public final class jj {
    public final NativeAdBinder binder;
    public final int kind;

    public jj(NativeAdBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    public void onNativeAdLoaded(Object ad) {
        binder.onNativeAdLoaded(ad);
    }
}
