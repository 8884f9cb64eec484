/*
 * Carries one set of native ad request options as eleven final fields, each set once by the
 * constructor from the argument of the same name and not changed after. Nothing is checked or
 * defaulted, so any integer or a null videoOptions passes through as given.
 */
package com.google.android.gms.internal.ads;

import adclient.VideoOptionsParcel;

/**
 * Native ad options as sent to the ad service.
 */
public final class uh_2 {
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final VideoOptionsParcel videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;
    public final int swipeGestureDirection;
    public final boolean disableImageLoading;
    public final int options;

    /**
     * Arguments follow the field order, and several neighbouring parameters share a type, so two
     * swapped arguments still compile.
     */
    public uh_2(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement,
                VideoOptionsParcel videoOptions, boolean customMuteThisAd, int mediaAspectRatio, int swipeGestureDirection,
                boolean disableImageLoading, int options) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
        this.swipeGestureDirection = swipeGestureDirection;
        this.disableImageLoading = disableImageLoading;
        this.options = options;
    }
}
