package com.google.android.gms.internal.ads;

/**
 * The ads configuration in force; h() gives the current one.
 */
public final class AdsConfig {
    public boolean offlineEnabled;

    public AdsConfig h() {
        return this;
    }
}
