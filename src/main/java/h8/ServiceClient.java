package h8;

import android.os.IInterface;

/**
 * A client whose connected service interface is t.
 */
public abstract class ServiceClient implements d8.c_2 {
    public abstract IInterface t();
}
