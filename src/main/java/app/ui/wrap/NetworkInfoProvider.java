package app.ui.wrap;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The downloads' view of the network: content the provider the state is read from, wifiInfo and
 * mobileInfo the last state read for Wi-Fi and mobile data.
 */
public final class NetworkInfoProvider {
    public final Context context;
    public Object content;
    public NetworkInfo wifiInfo;
    public NetworkInfo mobileInfo;

    public NetworkInfoProvider(Context context) {
        this.context = context;
        this.content = this;
    }

    /** The state of the network of the given ConnectivityManager type, or null. */
    public NetworkInfo forType(int type) {
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getNetworkInfo(type);
    }
}
