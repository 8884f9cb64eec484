package x1;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The current network type (0 unknown, 1 offline, 2 wifi, 4 3G, 5 4G, 9 5G ...), as the
 * connectivity receiver detects it; listeners hear each change.
 */
public final class NetworkTypeObserver {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    public int networkType;

    public static void updateNetworkType(NetworkTypeObserver observer, int networkType) {
        synchronized (observer) {
            if (observer.networkType == networkType) {
                return;
            }
            observer.networkType = networkType;
        }
        for (Listener listener : observer.listeners) {
            listener.onNetworkTypeChanged(networkType);
        }
    }
}
