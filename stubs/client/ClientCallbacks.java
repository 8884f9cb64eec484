// Stand-in for Google Play services' connection callbacks.
package client;

import android.os.Bundle;

public interface ClientCallbacks {
    void onConnected(Bundle hint);

    void onConnectionSuspended(int cause);
}
