// Stand-in for the ads SDK's server-side flags: no flag server is reached, so every flag reads its
// built-in default.
package adclient;

import com.google.android.gms.internal.ads.sf_2;

public final class FlagRegistry {

    public static final FlagRegistry INSTANCE = new FlagRegistry();

    public final Store store = new Store();

    public static final class Store {

        public Object get(sf_2 flag) {
            return flag.defaultValue;
        }
    }
}
