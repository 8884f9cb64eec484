package d4;

import android.os.RemoteException;

/**
 * Sends one message to a controller's callback.
 */
public interface ControllerCallbackTask {
    void d(ControllerCallback callback, int sequence) throws RemoteException;
}
