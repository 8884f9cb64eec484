package com.google.android.gms.internal.ads;

/**
 * A named function of the ad engine; the stand-in engine has none, so a call fails.
 */
public final class zl {
    public final String name;

    public zl(String name) {
        this.name = name;
    }

    public zv0 call(Object input) {
        zv0 result = new zv0();
        result.setException(new UnsupportedOperationException("Ad engine function not available: " + name));
        return result;
    }
}
