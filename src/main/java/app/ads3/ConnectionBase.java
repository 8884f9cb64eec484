/*
 * Abstract base that adds nothing to RemoteServiceClient; its constructor passes all five
 * arguments straight to the superclass.
 */
package app.ads3;

import android.content.Context;
import android.os.Looper;

import client.ClientCallbacks;
import client.ClientFailureListener;
import client.RemoteServiceClient;

public abstract class ConnectionBase extends RemoteServiceClient {
    public ConnectionBase(int i, Context context, Looper looper, ClientCallbacks callbacks, ClientFailureListener failureListener) {
        super(i, context, looper, callbacks, failureListener);
    }
}
