package status;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import classlauncher.ClassServiceLauncher;
import com.google.android.gms.internal.measurement.i2_2;
import settings.AppSettings;

/**
 * Tells the download service whether downloads may use the network now: a network must be up,
 * and an unmetered one unless the download interface setting allows mobile data (value 2).
 * Kind 6 is the only one created.
 */
public final class StatusReporter {

    public final int kind;
    public ClassServiceLauncher launcher;

    public StatusReporter(int kind, boolean unused) {
        this.kind = kind;
    }

    public boolean isNetworkAllowed() {
        ConnectivityManager manager = (ConnectivityManager) launcher.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return false;
        }
        boolean anyNetwork = false;
        try {
            anyNetwork = i2_2.E(AppSettings.appTheme.getString("downloadInterface", "")) == 2;
        } catch (Exception e) {
            // an unreadable setting keeps downloads on unmetered networks
        }
        return anyNetwork || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
    }
}
