package com.google.android.gms.internal.ads;

/**
 * A chain of interstitial displayers: showNext moves on to the next one.
 */
public interface InterstitialChain {
    void showNext();
}
