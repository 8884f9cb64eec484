// Stand-in for AdMob's built AdRequest.
package adclient;

import android.os.Bundle;

import java.util.HashSet;

public final class Request {
    public final HashSet<String> testDevices;
    public final Bundle networkExtras;

    public Request(RequestBuilder builder) {
        this.testDevices = new HashSet<>(builder.testDevices);
        this.networkExtras = new Bundle(builder.networkExtras);
    }
}
