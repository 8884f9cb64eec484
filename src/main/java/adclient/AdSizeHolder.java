package adclient;

import com.google.android.gms.internal.ads.ps;

public final class AdSizeHolder {
    public static final AdSizeHolder instance = new AdSizeHolder();

    public final ps converter = new ps();
}
