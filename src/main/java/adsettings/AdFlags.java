package adsettings;

import com.google.android.gms.internal.ads.sf_2;

/**
 * The ads feature flag values in force: each flag's default, as nothing overrides them.
 */
public final class AdFlags {
    /** Reads flag values. */
    public static final class Values {
        public Object a(sf_2 flag) {
            return flag.defaultValue;
        }
    }

    public static final AdFlags INSTANCE = new AdFlags();
    public final Values values = new Values();
}
