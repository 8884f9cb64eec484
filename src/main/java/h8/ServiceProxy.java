/*
 * Proxy for a remote Binder interface. The binder and descriptor go to wb_2, and asBinder returns
 * the remote field inherited from it.
 */
package h8;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.wb_2;

/**
 * The proxy of a remote service interface.
 */
public class ServiceProxy extends wb_2 implements IInterface {
    public ServiceProxy(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
