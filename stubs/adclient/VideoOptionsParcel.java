// Stand-in for AdMob's video options parcel.
package adclient;

import com.google.android.gms.internal.ads.td1;

public final class VideoOptionsParcel {
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final boolean clickToExpandRequested;

    public VideoOptionsParcel(td1 options) {
        this.startMuted = options.a;
        this.customControlsRequested = options.b;
        this.clickToExpandRequested = options.c;
    }
}
