// Stand-in for AdMob's native ad loader service: no ad server is reached, so every load
// answers "no fill" to the loader's listener on the main thread.
package adclient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.jj;
import com.google.android.gms.internal.ads.uh_2;

public interface AdLoaderService {
    void setNativeAdListener(jj listener) throws RemoteException;

    void setNativeAdOptions(uh_2 options) throws RemoteException;

    void loadAd(RequestParcels request) throws RemoteException;
}
