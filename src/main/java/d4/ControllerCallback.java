package d4;

import android.os.RemoteException;

/**
 * The remote callback of a controller; g sends a result.
 */
public interface ControllerCallback {
    void g(int sequence, u1.CommandResult result) throws RemoteException;
}
