// Stand-in for AdMob's internal feature flag: a named flag with its default value, which no
// server overrides here.
package com.google.android.gms.internal.ads;

public final class sf_2 {
    public final String name;
    public final Object defaultValue;

    public sf_2(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
