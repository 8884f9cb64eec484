// Stand-in for AdMob's AdRequest.Builder: test devices and network extras.
package adclient;

import android.os.Bundle;

import java.util.HashSet;

public final class RequestBuilder {
    public final HashSet<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
