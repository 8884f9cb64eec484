// Stand-in for AdMob's full screen content callback wrapper.
package adclient;

import adsdk.FullScreenCallback;

public final class ContentCallbackAdapter {
    public final FullScreenCallback callback;

    public ContentCallbackAdapter(FullScreenCallback callback) {
        this.callback = callback;
    }
}
