package adclient;

import com.google.android.gms.internal.ads.DensityConverter;

public final class AdSizeHolder {
    public static final AdSizeHolder instance = new AdSizeHolder();

    public final DensityConverter converter = new DensityConverter();
}
