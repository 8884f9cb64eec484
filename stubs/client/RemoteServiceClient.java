// Stand-in for Google Play services' service client: Google Play services are not available
// here, so connecting reports SERVICE_MISSING (1) to the failure listener.
package client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class RemoteServiceClient {
    public static final int SERVICE_MISSING = 1;
    public final int serviceId;
    public final Context context;
    public final Looper looper;
    public final ClientCallbacks callbacks;
    public final ClientFailureListener failureListener;

    public RemoteServiceClient(int serviceId, Context context, Looper looper, ClientCallbacks callbacks, ClientFailureListener failureListener) {
        this.serviceId = serviceId;
        this.context = context;
        this.looper = looper;
        this.callbacks = callbacks;
        this.failureListener = failureListener;
    }

    public void connect() {
        if (failureListener != null) {
            new Handler(looper).post(() -> failureListener.onConnectionFailed(SERVICE_MISSING));
        }
    }

    public boolean isConnected() {
        return false;
    }
}
