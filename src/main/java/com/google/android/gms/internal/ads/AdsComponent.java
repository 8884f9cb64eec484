package com.google.android.gms.internal.ads;

/**
 * The ads component: its configuration (I) and the ad engine settings (c()).
 */
public final class AdsComponent {
    public final AdsConfig I = new AdsConfig();
    public final ao0 engineSettings = new ao0();

    public ao0 c() {
        return engineSettings;
    }
}
