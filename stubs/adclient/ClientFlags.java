// Stand-in for AdMob's client flag store: without the ad service every flag keeps its default.
package adclient;

import com.google.android.gms.internal.ads.sf_2;

public final class ClientFlags {
    /** Reads flags. */
    public static final class Store {
        public Object read(sf_2 flag) {
            return flag.defaultValue;
        }
    }

    public static final ClientFlags instance = new ClientFlags();
    public final Store store = new Store();
}
