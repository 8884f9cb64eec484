package d4;

import android.os.RemoteException;

/**
 * Sends one message to a controller's callback.
 */
public interface l0_2 {
    void d(o_2 callback, int sequence) throws RemoteException;
}
