package com.google.android.gms.internal.ads;

/**
 * The ads configuration in force; h() gives the current one.
 */
public final class hm0 {
    public boolean offlineEnabled;

    public hm0 h() {
        return this;
    }
}
