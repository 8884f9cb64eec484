// Stand-in for AdMob's flag registry: every flag reads as its default value.
package config;

import com.google.android.gms.internal.ads.sf_2;

public final class ConfigRegistry {
    public static final ConfigRegistry instance = new ConfigRegistry();
    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(sf_2 flag) {
            return flag.defaultValue;
        }
    }
}
