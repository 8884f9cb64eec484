package com.google.android.gms.internal.ads;

/** An ad whose listener y is told the id of the ad once it is loaded. */
public class IdReportingAd {
    public Listener y;

    public interface Listener {
        void b(String adId);
    }
}
