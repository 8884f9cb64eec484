package d4;

import android.os.RemoteException;

/**
 * The remote callback of a controller; g sends a result.
 */
public interface o_2 {
    void g(int sequence, u1.SessionResult result) throws RemoteException;
}
