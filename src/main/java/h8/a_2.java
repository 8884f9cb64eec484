package h8;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.ads.wb_2;

/**
 * The proxy of a remote service interface.
 */
public class a_2 extends wb_2 implements IInterface {
    public a_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
