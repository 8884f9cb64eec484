package com.google.android.gms.internal.ads;

import java.util.List;

/**
 * Click tracking settings of an ad: the click URLs to ping (w) and whether tracking is on (v).
 */
public final class ClickTrackingSettings {
    public final List w;
    public final boolean v;

    public ClickTrackingSettings(List clickUrls, boolean enabled) {
        this.w = clickUrls;
        this.v = enabled;
    }
}
