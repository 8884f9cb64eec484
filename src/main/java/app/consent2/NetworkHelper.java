/*
 * Asks the system connectivity service for the active network and reports whether that network is
 * connected.
 */
package app.consent2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.core.AppContext;

/**
 * Tells whether a network is available for the consent requests.
 */
public final class NetworkHelper {
    public final AppContext context;
    public final Lazy handler;

    public NetworkHelper(AppContext context, Lazy handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean isConnected() {
        // A missing service and the absence of an active network both count as not connected,
        // rather than failing.
        ConnectivityManager manager = (ConnectivityManager) context.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
