// Stand-in for AdMob's remote interstitial interface.
package adclient;

import android.os.RemoteException;

public interface FullScreenAdService {
    void setContentCallback(ContentCallbackAdapter callback) throws RemoteException;
}
